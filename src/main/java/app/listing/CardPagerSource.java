/*
 * Exposes pager cards by position, their count and a shared elevation.
 */
package app.listing;

import androidx.cardview.widget.CardView;

public interface CardPagerSource {

    CardView getCard(int i);

    float getElevation();

    int getCount();
}
