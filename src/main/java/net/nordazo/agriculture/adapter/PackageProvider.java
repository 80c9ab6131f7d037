/*
 * Renders one package node in a node-tree list and handles taps on it. convert sums goods prices
 * on top of the fly price, marks the package selected if any of its goods is selected, expands or
 * collapses the node 100 ms later, and shows the price row only when more than three goods are
 * selected. onClick clears every package and good in the list given to the constructor, selects
 * the tapped package with all its goods, and calls notifyDataSetChanged so convert runs again for
 * the visible rows.
 */
package net.nordazo.agriculture.adapter;

import android.os.Handler;
import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Objects;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.bean.PackageInfo;

/**
 * 描述：套餐node数据渲染
 */
public class PackageProvider extends BaseNodeProvider {

    /**
     * Not final because convert overwrites it with "0" whenever type is 3, which removes the fly
     * fee from both totals for this provider.
     */
    private String flyPrice;
    private final ArrayList<PackageInfo> list;
    private final int type;

    public PackageProvider(ArrayList<PackageInfo> list, String flyPrice, int type) {
        this.list = list;
        this.flyPrice = flyPrice;
        this.type = type;
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.provider_package;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        PackageInfo packageInfo = (PackageInfo) data;
        helper.setText(R.id.tv_name, packageInfo.getName());

        BigDecimal allTotal;
        BigDecimal selectedTotal;
        int selectedCount = 0;
        boolean select = false;

        // For type 3 the fee is dropped here, and the label set further down also leaves out the
        // fee note.
        if (type == 3) {
            flyPrice = "0";
        }

        // Both totals start from the fly price. allTotal adds every good, and selectedTotal adds
        // only the selected ones. A non-numeric price string throws here.
        allTotal = new BigDecimal(flyPrice);
        selectedTotal = new BigDecimal(flyPrice);

        for (int i = 0; i < packageInfo.getGoods_list().size(); i++) {
            if (packageInfo.getGoods_list().get(i).isSelect()) {
                selectedCount++;
                selectedTotal = selectedTotal.add(new BigDecimal(packageInfo.getGoods_list().get(i).getPrice()));
                select = true;
            }
            allTotal = allTotal.add(new BigDecimal(packageInfo.getGoods_list().get(i).getPrice()));
        }
        // The package flag is recomputed from its goods on each bind, so it follows per-good
        // selection changed elsewhere.
        packageInfo.setSelect(select);

        if (packageInfo.isSelect()) {//选中
            // The expand is posted 100 ms later instead of done inside the bind, and the adapter
            // and this node's position are looked up when it runs.
            new Handler().postDelayed(() -> Objects.requireNonNull(getAdapter()).expand(getAdapter().getItemPosition(data)), 100);
            helper.setImageResource(R.id.iv_pic, R.mipmap.package_selected);

            if (selectedCount > 3) {//大于3个亮数量和价格
                if (selectedCount < packageInfo.getGoods_list().size()) {
                    // Example: fly price 10, five goods at 5 each, four selected: selectedTotal is
                    // 30 and allTotal 35, the gap is 5, so 31 is shown; a gap under 1 shows
                    // allTotal instead.
                    if (allTotal.subtract(selectedTotal).doubleValue() < 1) {
                        helper.setText(R.id.tv_price, allTotal.toString());
                    } else {
                        helper.setText(R.id.tv_price, selectedTotal.add(BigDecimal.ONE).toString());
                    }
                } else {
                    helper.setText(R.id.tv_price, allTotal.toString());
                }
                helper.setGone(R.id.ll_price, false);
                if (type == 3) {
                    helper.setText(R.id.tv_fly, "元/亩");
                } else {
                    helper.setText(R.id.tv_fly, "元/亩 (含飞防费用)");
                }

            } else {
                helper.setGone(R.id.ll_price, true);
            }

        } else {
            new Handler().postDelayed(() -> Objects.requireNonNull(getAdapter()).collapse(getAdapter().getItemPosition(data)), 100);
            helper.setImageResource(R.id.iv_pic, R.mipmap.package_select);
            helper.setGone(R.id.ll_price, true);
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {

        // Selection is single: every package and every good in the shared list is cleared before
        // the tapped one is set.
        for (int ii = 0; ii < list.size(); ii++) {
            list.get(ii).setSelect(false);
            for (int i = 0; i < list.get(ii).getGoods_list().size(); i++) {
                list.get(ii).getGoods_list().get(i).setSelect(false);
            }
        }

        PackageInfo packageInfo =  (PackageInfo) data;

        packageInfo.setSelect(true);
        for (int i = 0; i < packageInfo.getGoods_list().size(); i++) {
            packageInfo.getGoods_list().get(i).setSelect(true);
        }

        Objects.requireNonNull(getAdapter()).notifyDataSetChanged();
    }

}
