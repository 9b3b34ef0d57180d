package tech.garrador.fafa.ffcommonmodel;

/**
 * One row of the IM user / group pick lists: an image, a title, a subtitle and whether it is
 * selected.
 */
public class FFCommonListModel {

    private String image;
    private String title;
    private String subTitle;
    private boolean select;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
