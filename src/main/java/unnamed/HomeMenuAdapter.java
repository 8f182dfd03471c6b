/*
 * RecyclerView adapter for home menu entries. onCreateViewHolder inflates item_home_menu, looks up
 * its image and text views, and wraps them in a ViewBindingHolder. onBindViewHolder fills those
 * views from the HomeMenuModel at each position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evneren.eightpm4d.R;
import com.evneren.eightpm4d.module.home.model.HomeMenuModel;
import com.google.android.material.textview.MaterialTextView;

public final class HomeMenuAdapter extends ItemAdapter<HomeMenuModel> {

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HomeMenuViewHolder viewHolder = (HomeMenuViewHolder) holder;
        HomeMenuModel item = this.items.get(position);
        ViewBindingHolder binding = viewHolder.binding;
        // A null item gives the text view null text instead of a title string.
        binding.textView.setText(item != null ? binding.root.getContext().getString(item.titleRes) : null);
        // A null item shows the placeholder drawable instead of an icon.
        binding.imageView.setImageDrawable(viewHolder.getResourceProvider().context.getDrawable(item != null ? item.iconRes : R.drawable.ic_placeholder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_home_menu, parent, false);
        // missingId tracks which lookup is under way, so the failure message names the first view
        // that was not found.
        int missingId = R.id.imageView;
        ImageView imageView = (ImageView) InsetsController.findChildViewById(view, R.id.imageView);
        if (imageView != null) {
            missingId = R.id.textView;
            MaterialTextView textView = (MaterialTextView) InsetsController.findChildViewById(view, R.id.textView);
            if (textView != null) {
                ViewBindingHolder binding = new ViewBindingHolder((LinearLayout) view, imageView, textView, 2);
                return new HomeMenuViewHolder(binding);
            }
        }
        // Reports the missing view's resource name through Logger.fail. Null is returned only if
        // that call returns.
        Logger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }
}
