package com.evneren.eightpm4d.module.main.ui.activity

import unnamed.BaseActivity

class ChangeLanguageActivity : BaseActivity()
