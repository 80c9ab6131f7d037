package net.nordazo.agriculture.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A package of goods (order/combines). Its goods are its child nodes, so BaseNodeAdapter shows
 * them under it when PackageProvider expands it.
 */
public class PackageInfo extends BaseExpandNode {

    private int id;
    private String name;
    private ArrayList<ItemInfo> goods_list;
    /**
     * Set on screen, never sent by the server.
     */
    private boolean select;

    /**
     * Starts collapsed; PackageProvider expands the selected package.
     */
    public PackageInfo() {
        setExpanded(false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<BaseNode> getChildNode() {
        return (List<BaseNode>) (List<? extends BaseNode>) goods_list;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<ItemInfo> getGoods_list() {
        return goods_list;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
