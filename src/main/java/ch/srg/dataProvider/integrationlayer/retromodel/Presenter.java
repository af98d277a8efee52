package ch.srg.dataProvider.integrationlayer.retromodel;

public class Presenter {

    public String name;
    public String imageUrl;
    public String imageTitle;
    public String imageCopyright;

    public String getImageCopyright() {
        return imageCopyright;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setImageCopyright(String imageCopyright) {
        this.imageCopyright = imageCopyright;
    }

    public void setImageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Quotes each value, so a null prints as the text null; e.g. name "X" with the rest null gives
     * Presenter{name='X', imageUrl='null', imageTitle='null', imageCopyright='null'}.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Presenter{");
        sb.append("name='").append(name).append('\'');
        sb.append(", imageUrl='").append(imageUrl).append('\'');
        sb.append(", imageTitle='").append(imageTitle).append('\'');
        sb.append(", imageCopyright='").append(imageCopyright).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
