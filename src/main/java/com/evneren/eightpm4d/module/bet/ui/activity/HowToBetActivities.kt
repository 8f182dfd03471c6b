package com.evneren.eightpm4d.module.bet.ui.activity

import unnamed.BaseActivity

class HowToBetTwoActivity : BaseActivity()

class HowToBetThreeActivity : BaseActivity()
