/*
 * Builds a two-level list with PackageInfo nodes as parents and ItemInfo nodes as children.
 * getItemType picks the provider by node class.
 */
package net.nordazo.agriculture.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.bean.ItemInfo;
import net.nordazo.agriculture.bean.PackageInfo;

public class PackageAdapter extends BaseNodeAdapter {
    public PackageAdapter(ArrayList<PackageInfo> packageInfos, String flyPrice, int type) {
        addItemProvider(new PackageProvider(packageInfos, flyPrice, type));
        ItemProvider itemProvider = new ItemProvider();
        // Registering iv_left is what makes ItemProvider.onChildClick receive taps on the item
        // image.
        itemProvider.addChildClickViewIds(R.id.iv_left);
        addItemProvider(itemProvider);
    }

    @Override
    protected int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof PackageInfo) {
            return 1;
        } else if (node instanceof ItemInfo) {
            return 2;
        }
        // Any other node type gets 0, for which no provider is registered here.
        return 0;
    }
}
