// Stands in for material's obfuscated end-icon delegate (its edit text and icon description), absent from the served jar.
package com.google.android.material.textfield

import android.widget.EditText

class a(@JvmField val e: EditText, @JvmField val n: CharSequence?)
