/*
 * RecyclerView adapter that shows a list of image URL strings, with one drawee image view per row
 * inflated from the pool image item layout.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evneren.eightpm4d.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class PoolImageAdapter extends ItemAdapter<String> {

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        super.onBindViewHolder(holder, i);
        // The item at position i is the URL loaded into that row's image view, after the base
        // class has done its own binding.
        String imgUrl = items.get(i);
        ((PoolImageViewHolder) holder).binding.poolImageView.setImageURI(imgUrl);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.item_bet_pool_image, parent, false);
        // A binding is created only if the poolImageView child exists. Otherwise Logger.fail
        // reports the missing view by its resource name and null is returned.
        SimpleDraweeView poolImageView = (SimpleDraweeView) InsetsController.findChildViewById(view, R.id.poolImageView);
        if (poolImageView != null) {
            ItemBetPoolImageBinding binding = new ItemBetPoolImageBinding((ConstraintLayout) view, poolImageView);
            return new PoolImageViewHolder(binding);
        }
        Logger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.poolImageView)));
        return null;
    }
}
