/*
 * One consumer class serves two callbacks of the bet screen, and the type given at construction
 * picks which one. Type 0 takes a spinner model and opens the picker activity with that model as
 * the "OBJECT" extra. Any other type takes a list of pools and hands it to the pool adapter. It
 * also gives the image adapter a list of the pools' image URLs with repeats removed.
 */
package unnamed;

import android.content.Intent;

import com.evneren.eightpm4d.base.SpinnerProviderModel;
import com.evneren.eightpm4d.common.activity.SpinnerProviderPickerActivity;
import com.evneren.eightpm4d.module.bet.ui.activity.BetOneActivity;
import com.evneren.eightpm4d.server.response.Pool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlin.collections.CollectionsKt;

public final class BetOneActivityConsumer implements ResultConsumer2 {

    /**
     * Chooses the branch in accept: 0 opens the picker and any other value handles a pool list.
     */
    public final int type;

    public final BetOneActivity activity;

    public BetOneActivityConsumer(BetOneActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        ArrayList<Pool> arrayList;
        switch (this.type) {
            case 0:
                SpinnerProviderModel spinnerModel = (SpinnerProviderModel) obj;
                BetOneActivity betOneActivity = this.activity;
                Intent intent = new Intent(betOneActivity.getActivityContext(), SpinnerProviderPickerActivity.class);
                intent.putExtra("OBJECT", spinnerModel);
                betOneActivity.startActivity(intent);
                return;
            default:
                arrayList = (ArrayList) obj;
                BetOneActivity betOneActivity2 = this.activity;
                // Each adapter comes from a lazily held value that may be null, and an adapter is
                // updated only when it is present.
                PoolAdapter poolItemAdapter = (PoolAdapter) betOneActivity2.poolAdapter.getValue();
                if (poolItemAdapter != null) {
                    poolItemAdapter.submitList(arrayList);
                }
                // Collects image URLs and skips both null pools and pools without a URL.
                ArrayList arrayList2 = new ArrayList();
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    Pool pool = (Pool) it.next();
                    String imgUrl = pool != null ? pool.getImgUrl() : null;
                    if (imgUrl != null) {
                        arrayList2.add(imgUrl);
                    }
                }
                PoolImageAdapter poolItemAdapter2 = (PoolImageAdapter) betOneActivity2.poolImageListAdapter.getValue();
                if (poolItemAdapter2 != null) {
                    // The LinkedHashSet removes repeated URLs and keeps the order in which each
                    // URL was first seen, so [a, b, a, c] becomes [a, b, c]. That result is then
                    // copied into a new ArrayList for the adapter.
                    poolItemAdapter2.submitList(new ArrayList<>(CollectionsKt.toList(new LinkedHashSet(arrayList2))));
                }
                return;
        }
    }
}
