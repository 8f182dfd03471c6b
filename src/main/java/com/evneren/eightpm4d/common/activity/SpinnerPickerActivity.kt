/*
 * Shows the picker's entry names in a simple list under the model's title. A tap reports the
 * chosen position twice, as the activity result and as a "SPINNER_SELECTION" event carrying a
 * SpinnerOutputModel, and then closes the screen.
 */
package com.evneren.eightpm4d.common.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.evneren.eightpm4d.base.SpinnerModel
import com.evneren.eightpm4d.base.SpinnerOutputModel
import unnamed.EventManager

/** Lists the entries of the SpinnerModel in "OBJECT"; a tap returns its position as "INT". */
class SpinnerPickerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val model = intent.getParcelableExtra<SpinnerModel>("OBJECT")
        // With no model the title is null and the list is empty.
        title = model?.let { getString(it.titleString) }
        setContentView(ListView(this).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, model?.listData.orEmpty().map { it.name.orEmpty() })
            setOnItemClickListener { _, _, position, _ ->
                setResult(RESULT_OK, Intent().putExtra("INT", position))
                // The position is sent both as the selected id, in text, and as the position; the
                // third row gives "2" and 2.
                EventManager.sendEvent("SPINNER_SELECTION", Intent().putExtra("OBJECT", SpinnerOutputModel(model?.selectionType, position.toString(), position)))
                finish()
            }
        })
    }
}
