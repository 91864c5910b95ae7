/*
 * Shows an image file that the user can pan with one finger and pinch-zoom with two. The touch
 * listener keeps a small state machine in mode: ACTION_DOWN starts a drag, a second finger starts
 * a zoom, and lifting any finger ends the gesture. When a gesture starts, matrix is copied into
 * savedMatrix. Every move then rebuilds matrix from that snapshot plus the total offset or scale
 * since the start, and applies it to the image.
 */
package sim.salud.miVacuna.widget;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

import sim.salud.miVacuna.R;

public class ImageViewZoomSim extends LinearLayout {
    private ImageView expandedImageView;
    private int mShortAnimationDuration;
    private Animator mCurrentAnimator;
    /**
     * Transform applied to the image, kept across gestures so each new pan or zoom continues from
     * the last result.
     */
    Matrix matrix = new Matrix();

    Matrix savedMatrix = new Matrix();

    // ESTADOS DE INTERACCION
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;

    int mode = NONE;

    // PUNTOS DE CONTROL
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    float oldDist = 1f;

    public ImageViewZoomSim(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater li = LayoutInflater.from(context);
        li.inflate(R.layout.zoom, this, true);
        expandedImageView = findViewById(R.id.expanded_image);
        expandedImageView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageView view = (ImageView) v;
                System.out.println("matrix=" + savedMatrix.toString());
                // Masking drops the pointer index bits, so a second finger going down or up
                // matches the POINTER cases whichever pointer it is.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {


                    case MotionEvent.ACTION_DOWN:   // PRIMER DEDO
                        savedMatrix.set(matrix);
                        startPoint.set(event.getX(), event.getY());
                        mode = DRAG;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN: // SEGUNDO DEDO
                        oldDist = spacing(event);
                        // Fingers less than 10 pixels apart are not treated as a pinch, and mode
                        // stays DRAG; this also keeps oldDist, the later divisor, away from zero.
                        if (oldDist > 10f) {
                            savedMatrix.set(matrix);
                            midPoint(midPoint, event);
                            mode = ZOOM;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        // Lifting any finger ends the gesture, and moves from a remaining finger
                        // are ignored until a new ACTION_DOWN.
                        mode = NONE;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mode == DRAG) { // movimiento de 1 dedo
                            matrix.set(savedMatrix);
                            // The offset is the total since ACTION_DOWN, not since the last event:
                            // starting at (100,100) and moving to (130,90) shifts the snapshot by
                            // (30,-10).
                            matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                        } else if (mode == ZOOM) { // pinch zooming
                            float newDist = spacing(event);
                            if (newDist > 10f) {
                                matrix.set(savedMatrix);
                                // The scale is a ratio to the spacing when the second finger went
                                // down: fingers moving from 100 to 150 pixels apart scale the
                                // snapshot by 1.5 about their starting midpoint.
                                float scale = (newDist / oldDist);
                                matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            }
                        }
                        break;
                }
                // Perform the transformation
                view.setImageMatrix(matrix);
                return true; // indicate event was handled
            }

            private float spacing(MotionEvent event) {
                // Reads pointers 0 and 1, so it is called only when a second finger is down; for
                // example, (0,0) and (30,40) are 50 apart.
                float x = event.getX(0) - event.getX(1);
                float y = event.getY(0) - event.getY(1);
                return (float) Math.sqrt(x * x + y * y);
            }


            private void midPoint(PointF point, MotionEvent event) {
                float x = event.getX(0) + event.getX(1);
                float y = event.getY(0) + event.getY(1);
                point.set(x / 2, y / 2);
            }
        });
        // Retrieve and cache the system's default "short" animation time.
        mShortAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    public void setImageURI(File archivo) {
        expandedImageView.setImageURI(Uri.fromFile(archivo));
    }

}
