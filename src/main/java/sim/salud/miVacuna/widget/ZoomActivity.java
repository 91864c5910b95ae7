/*
 * Shows an image that the user can drag with one finger and scale with two, by editing a Matrix
 * that is applied to the ImageView on every touch event. ACTION_DOWN and ACTION_POINTER_DOWN save
 * the current matrix into savedMatrix and set the mode. Each ACTION_MOVE rebuilds the matrix from
 * that saved copy plus the total movement since the gesture began, and lifting any finger ends the
 * gesture.
 */
package sim.salud.miVacuna.widget;

import android.animation.Animator;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import sim.salud.miVacuna.R;

public class ZoomActivity extends FragmentActivity {
    private ImageView expandedImageView;
    /**
     * matrix is the transform shown on screen; savedMatrix holds it as it was when the current
     * drag or pinch began.
     */
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();

    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;

    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    float oldDist = 1f;
    /**
     * Holds one of NONE, DRAG or ZOOM; move events change nothing while it is NONE.
     */
    int mode = NONE;

    private Animator mCurrentAnimator;

    // Duracion en ms de la animacion corta del sistema.
    private int mShortAnimationDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zoom);

        expandedImageView = findViewById(R.id.expanded_image);

        expandedImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageView view = (ImageView) v;
                System.out.println("matrix=" + savedMatrix.toString());

                // Masking strips the pointer index bits, so down and up events from a second
                // finger match their constants.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        savedMatrix.set(matrix);
                        startPoint.set(event.getX(), event.getY());
                        mode = DRAG;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        oldDist = spacing(event);
                        // Fingers less than 10 pixels apart are not treated as a pinch, which
                        // keeps oldDist from becoming a tiny divisor.
                        if (oldDist > 10f) {
                            savedMatrix.set(matrix);
                            midPoint(midPoint, event);
                            mode = ZOOM;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        mode = NONE;
                        break;
                    case MotionEvent.ACTION_MOVE:

                        if (mode == DRAG) { //movimiento
                            // Starting again from the saved matrix makes the translation the total
                            // offset from the first touch, not a sum of per-event steps.
                            matrix.set(savedMatrix);
                            matrix.postTranslate(event.getX() - startPoint.x, event.getY()
                                    - startPoint.y);
                        } else if (mode == ZOOM) { //zoom
                            float newDist = spacing(event);
                            if (newDist > 10f) {
                                matrix.set(savedMatrix);
                                // The scale is measured from the start of the pinch: fingers 100
                                // pixels apart at the start and 150 now give 1.5 around the
                                // starting midpoint.
                                float scale = newDist / oldDist;
                                matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            }
                        }
                        break;
                }

                view.setImageMatrix(matrix);
                // Returning true keeps the rest of the gesture's events coming to this listener.
                return true;
            }

            /**
             * Determina la distancia entre los dos primeros puntos de contacto
             */
            private float spacing(MotionEvent event) {
                float x = event.getX(0) - event.getX(1);
                float y = event.getY(0) - event.getY(1);
                return (float) Math.sqrt(x * x + y * y);
            }

            /** Calcula el punto medio entre los dos primeros puntos de contacto **/
            private void midPoint(PointF point, MotionEvent event) {
                float x = event.getX(0) + event.getX(1);
                float y = event.getY(0) + event.getY(1);
                point.set(x / 2, y / 2);
            }
        });

        // Recupera y guarda la duracion de la animacion corta.
        mShortAnimationDuration = getResources().getInteger(
                android.R.integer.config_shortAnimTime);
    }
}
