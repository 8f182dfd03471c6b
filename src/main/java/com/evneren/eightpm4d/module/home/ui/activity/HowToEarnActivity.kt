/*
 * A screen with no body of its own; everything comes from BaseActivity.
 */
package com.evneren.eightpm4d.module.home.ui.activity

import unnamed.BaseActivity

class HowToEarnActivity : BaseActivity()
