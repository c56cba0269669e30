package com.telnovo.mycommunityapp.food;

/**
 * One tile of the card grids (home quick links, My Account, My Society, the marriage profile
 * menu): a title and an image URL, shown by FoodAdapter.
 */
public class CardItem {

    private String title;
    private int count;
    private String imageUrl;

    public CardItem(String title, int count, String imageUrl) {
        this.title = title;
        this.count = count;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
