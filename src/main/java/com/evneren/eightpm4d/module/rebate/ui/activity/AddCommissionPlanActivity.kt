package com.evneren.eightpm4d.module.rebate.ui.activity

import unnamed.BaseActivity
import unnamed.PlanHolderState
import unnamed.ValueSubject

class AddCommissionPlanActivity : BaseActivity() {
    @JvmField
    val planHolder = ValueSubject(PlanHolderState())

    val adapterState = unnamed.ValueSubject(unnamed.SideCommRateAdapter())
}
