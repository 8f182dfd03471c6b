package com.evneren.eightpm4d.common.activity

import unnamed.BaseActivity

class SpinnerPickerActivity : BaseActivity()
