package com.evneren.eightpm4d.module.authenticate.ui.activity

typealias MainMenuActivity = com.evneren.eightpm4d.module.main.ui.activity.MainActivity
