package net.nordazo.agriculture.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.Serializable;
import java.util.List;

/**
 * A good of a package: a leaf row under its PackageInfo. Serializable because the chosen goods
 * travel back from SelectPackageActivity as an intent extra.
 */
public class ItemInfo extends BaseNode implements Serializable {

    private int id;
    private String name;
    private String remark;
    /**
     * Path relative to Common.BASE_IMAGE_URL.
     */
    private String image;
    /**
     * Price per mu as text, summed with BigDecimal by PackageProvider.
     */
    private String price;
    /**
     * Set by the user on screen, never sent by the server.
     */
    private boolean select;

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
