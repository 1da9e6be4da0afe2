/*
 * Horizontal carousel made of a Table row holding a left arrow, a ScrollPane around the given
 * table, and a right arrow. Each arrow click scrolls by one card width and then updates which
 * arrows are shown, comparing the new scroll position with 0 and with screenLength.
 */
package br.com.brarara.fisherman.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Logger;

public class UIScrollPane extends Table {

    private static final Logger logger = new Logger(UIScrollPane.class.getSimpleName(), Logger.DEBUG);

    private ScrollPane scrollPane;
    private ImageButton arrowLeft;
    private ImageButton arrowRight;
    private int cardWidth = 1540;
    private int cardHeight = 1000;
    private final float screenLength;


    public UIScrollPane(Skin skin, Table table, float screenLength) {
        super(skin);
        this.screenLength = screenLength;
        init(table);
    }

    private void init(Table table) {
        arrowLeft = new ImageButton(getSkin().getDrawable("arrow_left"));
        // The pane starts at scroll 0, so there is nothing to go back to yet.
        arrowLeft.setVisible(false);
        arrowRight = new ImageButton(getSkin().getDrawable("arrow_right"));
        defaults().padLeft(10).padRight(10).expand().fill();
        add(arrowLeft).expand(false, true).pad(0);
        arrowLeft.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // scrollTo asks the pane to show a 780-wide area one card to the left; getScrollX
                // is read right after, so the check uses the new target rather than the animated
                // position.
                scrollPane.scrollTo(scrollPane.getScrollX() - cardWidth, scrollPane.getScrollY(), 780, 0);
                if (scrollPane.getScrollX() == 0) {
                    arrowLeft.setVisible(false);
                    logger.debug("arrowLeft disabled " + scrollPane.getScrollX());
                } else {
                    arrowLeft.setVisible(true);
                    logger.debug("arrowLeft enabled " + scrollPane.getScrollX());
                }
                arrowRight.setVisible(true);
            }
        });

        arrowRight.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                scrollPane.scrollTo(scrollPane.getScrollX() + cardWidth, scrollPane.getScrollY(), 780, 0);
                // The right arrow stays while the new scroll is below screenLength; with cards of
                // 1540 and screenLength 3000, the first click reaches 1540 and keeps it, and the
                // second targets 3080 and hides it.
                if (scrollPane.getScrollX() < screenLength) {
                    arrowRight.setVisible(true);
                    logger.debug("arrowRight enabled " + scrollPane.getScrollX());
                } else {
                    arrowRight.setVisible(false);
                    logger.debug("arrowRight disabled " + scrollPane.getScrollX());
                }
                arrowLeft.setVisible(true);
            }
        });

        scrollPane = new ScrollPane(table, getSkin());
        // Only horizontal scrolling is enabled, and cancelling touch focus stops children from
        // also reacting to a drag that scrolls the pane.
        scrollPane.setScrollingDisabled(false, true);
        scrollPane.setFlingTime(1);
        scrollPane.setCancelTouchFocus(true);
        // The cell size is read from cardWidth and cardHeight here, during construction.
        add(scrollPane).width(cardWidth).height(cardHeight).expand();
        // A negative screenLength hides the right arrow from the start.
        if (screenLength < 0) {
            arrowRight.setVisible(false);
        }
        add(arrowRight).expand(false, true).pad(0);
    }

    /**
     * This changes only the scroll step used by the arrows; the pane's cell keeps the size it got
     * in init.
     */
    public void setCardSize(int cardWidth, int cardHeight) {
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
    }

}
