/*
 * Compound row view with a label, a value text and an optional start icon. It fills them from XML
 * attributes once, at construction. Callers can then read or replace the value text, its colour
 * and its visibility. Every accessor goes through the binding created in init.
 */
package com.evneren.eightpm4d.common.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.evneren.eightpm4d.R
import unnamed.CustomTextViewBinding

class CustomTextView(context: Context, attr: AttributeSet?) : LinearLayout(context, attr) {

    private val binding: CustomTextViewBinding

    /**
     * The getter converts the displayed text with toString, so it returns an empty string, never
     * null, even though the type is String?.
     */
    var textValue: String?
        get() {
            return binding.valueTextView.text.toString()
        }
        set(value) {
            binding.valueTextView.text = value
        }

    /**
     * colorCode must be a color resource id, which context.getColor resolves; it is not a packed
     * color int.
     */
    fun setTextColor(colorCode: Int) {
        binding.valueTextView.setTextColor(context.getColor(colorCode))
    }

    fun setTextViewValueVisibility(visibility: Int){
        binding.valueTextView.visibility = visibility
    }

    init {
        // The root is inflated with attachToRoot false and then added by hand, so root is the
        // layout's own root view and can be passed to bind.
        val root = LayoutInflater.from(context).inflate(R.layout.custom_text_view, this, false)
        addView(root)

        binding = CustomTextViewBinding.bind(root)

        val typedArray: TypedArray =
            context.theme.obtainStyledAttributes(
                attr,
                R.styleable.CustomTextView,
                0,
                0
            )

        fun TypedArray.getLabel(): String? = this.getString(R.styleable.CustomTextView_labelText)
        fun TypedArray.getValue(): String? = this.getString(R.styleable.CustomTextView_valueText)
        fun TypedArray.getIcon(): Drawable? = this.getDrawable(R.styleable.CustomTextView_startIcon)

        if (typedArray.hasValue(R.styleable.CustomTextView_labelText)) {
            binding.labelTextView.text = typedArray.getLabel()
        }

        if (typedArray.hasValue(R.styleable.CustomTextView_valueText)) {
            binding.valueTextView.text = typedArray.getValue()
        }

        // If startIcon is declared but resolves to null, the icon area is hidden. If it is not
        // declared at all, the icon area keeps the visibility the layout gives it.
        if (typedArray.hasValue(R.styleable.CustomTextView_startIcon)) {
            val startIcon = typedArray.getIcon()
            if (startIcon != null) {
                binding.startIconImageView.setImageDrawable(startIcon)
                binding.startIconLayout.visibility = View.VISIBLE
            } else {
                binding.startIconLayout.visibility = View.GONE
            }
        }
        typedArray.recycle()

    }
}
