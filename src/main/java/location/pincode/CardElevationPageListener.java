package location.pincode;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import app.listing.CardPagerSource;

public class CardElevationPageListener implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

  private float lastPositionOffset;
  private boolean elevated;
  private ViewPager viewPager;
  private CardPagerSource cardViewProvider;



  public CardElevationPageListener(ViewPager viewPager, CardPagerSource cardViewProvider) {
    this.viewPager = viewPager;
    // Registers itself on construction; transformPage does nothing, so onPageScrolled alone drives
    // the effect.
    this.viewPager.addOnPageChangeListener(this);
    this.cardViewProvider = cardViewProvider;
  }

  @Override
  public void transformPage(View page, float position) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    float elevationIncrease = 7;
    double smallChangeIncrease = 0.1; // increase main card scale for depth effect
    int currentPosition;
    int nextPosition;
    // scroll progress towards the next card, measured in the scroll direction
    float realOffset;
    // A falling offset means scrolling back. The card at position + 1 is then the one being left,
    // and progress is 1 - offset.
    if (lastPositionOffset > positionOffset) {
      currentPosition = position + 1;
      nextPosition = position;
      realOffset = 1 - positionOffset;
    } else {
      currentPosition = position;
      nextPosition = position + 1;
      realOffset = positionOffset;
    }

    float originalElevation = cardViewProvider.getElevation();

    // If we're at the last card
    if (nextPosition > cardViewProvider.getCount() - 1
        || currentPosition > cardViewProvider.getCount() - 1) {
      // If either index is past getCount() - 1, both cards stay as they are for this frame.
      return;
    }

    // currentPosition - the current card
    CardView oldCard = cardViewProvider.getCard(currentPosition);

    if (oldCard != null) {
      if (elevated) {
        // Scale runs from 1.1 at no progress down to 1.0, matching the 1.1f that setElevated
        // applies.
        oldCard.setScaleX((float) (1 + (smallChangeIncrease * (1 - realOffset))));
        oldCard.setScaleY((float) (1 + (smallChangeIncrease * (1 - realOffset))));
      }

      // Elevation goes from 8x the base (base + base * 7) at no progress down to the base at full
      // progress.
      oldCard.setCardElevation(
          originalElevation + (originalElevation * elevationIncrease * (1 - realOffset)));
    }

    // nextPosition - the next card
    CardView newCard = cardViewProvider.getCard(nextPosition);

    if (newCard != null) {
      if (elevated) {
        newCard.setScaleX((float) (1 + (smallChangeIncrease * realOffset)));
        newCard.setScaleY((float) (1 + (smallChangeIncrease * realOffset)));
      }

      newCard.setCardElevation(
          originalElevation + (originalElevation * elevationIncrease * realOffset));
    }

    // Kept so the next callback can tell the scroll direction.
    lastPositionOffset = positionOffset;
  }

  @Override
  public void onPageSelected(int state) {

  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  /**
   * Turns the scale-up of the current card on or off.
   *
   * @param elevated elevation toggle
   */
  public void setElevated(boolean elevated) {
    // Acts only when the flag changes; passing the same value again just stores it.
    if (this.elevated && !elevated) {
      // Elevation behavior off, so reset the scale letting onPageScrolled handling elevation
      FrameLayout oldCard = cardViewProvider.getCard(viewPager.getCurrentItem());

      if (oldCard != null) {
        ViewPropertyAnimator animator = oldCard.animate();
        animator.scaleY(1.0f);
        oldCard.animate().scaleX(1.0f);
      }
    } else if (!this.elevated && elevated) {
      // Elevation behavior now on. Set the current items's scale back to the increased
      FrameLayout currentCard = cardViewProvider.getCard(viewPager.getCurrentItem());

      if (currentCard != null) {
        ViewPropertyAnimator animator = currentCard.animate();
        animator.scaleY(1.1f);
        currentCard.animate().scaleX(1.1f);
      }
    }

    this.elevated = elevated;
  }
}
