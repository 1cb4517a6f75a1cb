/*
 * Plain mutable holder for one app's id, name, image and link, each null until its setter runs;
 * nothing here checks the values.
 */
package solletro.callername.address.location.truecallerid.SpleshData.Utils;

/**
 * One app of the more-apps grid.
 */
public class MoreAppModel {
    private String id;
    private String name;
    private String image;
    private String link;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
