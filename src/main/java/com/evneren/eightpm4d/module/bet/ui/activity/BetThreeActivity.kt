package com.evneren.eightpm4d.module.bet.ui.activity

import unnamed.BaseActivity

/** Bet three: its how-to page opens from here. */
class BetThreeActivity : BaseActivity()
