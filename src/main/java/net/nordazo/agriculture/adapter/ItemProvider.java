/*
 * Draws and handles the ItemInfo child rows of the package tree built by PackageAdapter. Each row
 * shows name, remark, a server image and a tick that follows the item's select flag. Tapping the
 * row flips that flag and redraws the list. Tapping the left image opens it full screen.
 */
package net.nordazo.agriculture.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.bean.ItemInfo;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.GlideEngine;

public class ItemProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        // Must equal the value PackageAdapter.getItemType returns for ItemInfo nodes (2), or these
        // rows get no provider.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.provider_item;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull BaseNode item) {
        ItemInfo info = (ItemInfo) item;
        holder.setText(R.id.tv_name, info.getName())
                .setText(R.id.tv_content, info.getRemark());
        // The image is cleared when the item is not selected because view holders are reused;
        // without this, a recycled row would keep the tick of an earlier item.
        if (info.isSelect()) {
            holder.setImageResource(R.id.iv_pic, R.mipmap.item_select);
        } else {
            ((ImageView) holder.getView(R.id.iv_pic)).setImageDrawable(null);
        }
        Glide.with(getContext()).load(Common.BASE_IMAGE_URL + info.getImage())
                .error(R.mipmap.default_pic).placeholder(R.mipmap.default_pic)
                .into((ImageView) holder.getView(R.id.iv_left));
    }

    @Override
    public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, BaseNode data, int position) {
        ItemInfo itemInfo = (ItemInfo) data;
        itemInfo.setSelect(!itemInfo.isSelect());
        // Redraws every row, not just this one. requireNonNull throws if the provider is not
        // attached to an adapter.
        Objects.requireNonNull(getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder holder, @NotNull View view, BaseNode data, int position) {
        // Only fires for iv_left, the single child click id PackageAdapter registers for this
        // provider.
        if (view.getId() == R.id.iv_left) {
            ItemInfo itemInfo = (ItemInfo) data;
            // A browser with one URL, so the start position is always 0; the view passed to show
            // is the tapped thumbnail.
            MNImageBrowser.with(getContext())
                    .setCurrentPosition(0)
                    .setImageEngine(new GlideEngine())
                    .setImageUrl(Common.BASE_IMAGE_URL + itemInfo.getImage())
                    .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                    .show(view);
        }
    }

}
