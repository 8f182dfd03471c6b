package com.evneren.eightpm4d.module.bet.ui.activity

import unnamed.BaseActivity
import unnamed.BetTwoBinding

class BetTwoActivity : BaseActivity() {
    lateinit var binding: BetTwoBinding
}
