package com.evneren.eightpm4d.module.main.ui.activity

import android.os.Bundle
import unnamed.BlogScreen
import unnamed.BlogBinding
import unnamed.BlogPageChangeCallback
import unnamed.ValueSubject

/** Blog articles in one tab per category, with an "All" tab first. */
class BlogActivity : BlogScreen() {
    val binding by lazy { BlogBinding(this) }
    val pageChangeCallback = ValueSubject<BlogPageChangeCallback>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBinding(binding)
    }
}
