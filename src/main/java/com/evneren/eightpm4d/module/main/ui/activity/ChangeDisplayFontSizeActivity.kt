package com.evneren.eightpm4d.module.main.ui.activity

import unnamed.BaseActivity

class ChangeDisplayFontSizeActivity : BaseActivity() {
    companion object {
        const val DEFAULT_INT = 0
    }
}
