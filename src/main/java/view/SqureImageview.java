/*
 * An ImageView that sizes itself from the width its parent allows and reuses that width for the
 * height.
 */
package view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SqureImageview extends ImageView {

	public SqureImageview(final Context context) {
		super(context);
	}

	public SqureImageview(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public SqureImageview(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The height spec from the layout is ignored, so the height follows the width's mode and size.
	 */
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

		// Measure with the width for both dimensions so the view stays square
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);

	}

}
