package com.evneren.eightpm4d.module.main.ui.activity

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import unnamed.BaseActivity
import unnamed.BindingHolder

/** Blog articles, one page per category. */
class BlogActivity : BaseActivity() {
    class Binding(val viewPager: ViewPager2) : BindingHolder {
        override fun getRoot() = viewPager
    }

    lateinit var binding: Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Binding(ViewPager2(this))
import unnamed.BaseActivity
import unnamed.BlogBinding
import unnamed.BlogPageChangeCallback
import unnamed.ValueSubject

/** Blog articles in one tab per category, with an "All" tab first. */
class BlogActivity : BaseActivity() {
    val binding by lazy { BlogBinding(this) }
    val pageChangeCallback = ValueSubject<BlogPageChangeCallback>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBinding(binding)
    }
}
