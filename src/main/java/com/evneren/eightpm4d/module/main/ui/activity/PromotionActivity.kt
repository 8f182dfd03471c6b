package com.evneren.eightpm4d.module.main.ui.activity

import unnamed.BaseActivity
import unnamed.ItemAdapter
import unnamed.eo

class PromotionActivity : BaseActivity() {
    val adapter = eo<ItemAdapter<Any>>(null)
}
