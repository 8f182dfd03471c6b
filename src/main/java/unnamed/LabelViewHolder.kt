/*
 * A view holder whose whole row is one TextView, kept as labelText.
 */
package unnamed

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class LabelViewHolder(val labelText: TextView) : RecyclerView.ViewHolder(labelText)
