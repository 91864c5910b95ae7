/*
 * Draws a half-ring gauge for a body mass index value, made of three colored bands across the top
 * of a circle with labels and boundary numbers. It shows the rounded value in the middle and a
 * thin yellow needle at the angle that matches the value. init stores the value and onDraw
 * rebuilds everything on each draw, shrinking a layout measured in 850-unit space by escalaWidth
 * and escalaHeight. pintaZonaColor and pintaLinea use the same radii, so the needle lies in the
 * same band as the zones.
 */
package sim.salud.miVacuna.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import sim.salud.miVacuna.R;
import sim.salud.miVacuna.modelo.UtilSIM;

public class MiCanvas extends View {
    private float imc;
    private int colorZonaVerde = getResources().getColor(R.color.colorVerdeIMC);
    private int colorZonaRoja = getResources().getColor(R.color.colorRojoIMC);
    private int colorZonaAzul = getResources().getColor(R.color.colorAzulIMC);
    public float escalaWidth = 0.5f;
    public float escalaHeight = 0.5f;
    /**
     * Center of the gauge in unscaled units; at a scale of 0.5 it lands at 212.5 pixels.
     */
    private int anchoCanvas = 850 / 2;
    private int altoCanvas = 850 / 2;

    public MiCanvas(Context context) {
        super(context);
    }

    public MiCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Metodo para inicializar las variables con los datos requeridos por el view.
     *
     * @param radio
     * @param mImc
     */
    public void init(float mImc, int radio) {
        // Only stores the value, so the change shows on the next onDraw and not before.
        imc = mImc;
    }

    /**
     * Metodod para redibujar el canvas cada ves que se marca un punto.
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.scale(escalaWidth, escalaHeight);
        // grados de mi circulo = 360
        // grados de gausia = 180
//        grados de bajo peso 18 primeras unidades de IMC cosa que en zona azul inicie en 180 y termine en 240.
//        240 y 300 comienzan normal hasta 25 del IMC
//        300 a 360 sobrepeso.
//        menor a 180 es 0 no se profundiza debido a que no hay escala.
        pintaZonaColor(canvas, 180, 180, colorZonaRoja);
        // Later zones paint over earlier ones: red covers 180 to 360 degrees, then green 180 to
        // 300, then blue 180 to 240. This leaves blue, green and red bands of 60 degrees each,
        // running clockwise from the left.
        pintaZonaColor(canvas, 120, 180, colorZonaVerde);
        pintaZonaColor(canvas, 60, 180, colorZonaAzul);
        // A negative or NaN value matches no branch, so no needle is drawn.
        if (imc >= 0 && imc < 18) {
            double imcFRC = imc;
            float angulo = 180;
            // Maps each unit onto 60/17 degrees, so 10 gives 180 + 10 × 60/17 ≈ 215.3. Values from
            // 17 up to 18 would reach 240 or more and are held at 237, which keeps the 2-degree
            // needle inside the blue band.
            angulo = angulo + (float) (imcFRC * (60d / 17d));
            if (angulo < 240) {
                pintaLinea(canvas, 2, angulo, Color.YELLOW);
            } else pintaLinea(canvas, 2, 237, Color.YELLOW);
        } else if (imc >= 18 && imc < 25) {
            double imcFRC = imc;
            float angulo = 240;
            imcFRC = imcFRC - 18d;
            // Each unit above 18 adds 10 degrees, so 20 gives 260, and values from 24 upward are
            // held at 300.
            angulo = angulo + (float) (imcFRC * (60d / 6d));
            if (angulo < 300) {
                pintaLinea(canvas, 2, angulo, Color.YELLOW);
            } else pintaLinea(canvas, 2, 300, Color.YELLOW);
        } else if (imc >= 25 && imc < 40) {
            double imcFRC = imc;
            float angulo = 300;
            imcFRC = imcFRC - 25;
            // 30 gives 300 + 5 × 60/14 ≈ 321.4, and values from 39 upward are held at 360.
            angulo = angulo + (float) (imcFRC * (60d / 14d));
            if (angulo < 360) {
                pintaLinea(canvas, 2, angulo, Color.YELLOW);
            } else pintaLinea(canvas, 2, 360, Color.YELLOW);
        } else if (imc >= 40) {
            pintaLinea(canvas, 2, 360, Color.YELLOW);

        }
    }

    /**
     * Metodo para pintar de color cada una de las zonas del canvas.
     *
     * @param canvas
     */
    private void pintaZonaColor(Canvas canvas, int barrido, int comienzo, int color) {
        Point point = new Point(anchoCanvas, altoCanvas);
        RectF oval1 = new RectF(point.x - 370, point.y - 370, point.x + 370, point.y + 370);
        RectF oval2 = new RectF(point.x - 220, point.y - 220, point.x + 220, point.y + 220);
        Path arc = new Path();
        arc.arcTo(oval1, comienzo, barrido);
        // The inner arc runs backwards from the far end, so after close() the path is an annular
        // sector 150 units thick.
        arc.arcTo(oval2, comienzo + barrido, -barrido);
        arc.close();
        int t = 50;
        Paint pintaNegro = new Paint();
        pintaNegro.setColor(Color.BLACK);
        pintaNegro.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
        pintaNegro.setTextSize(t);
        Paint pintaBlanco = new Paint();
        pintaBlanco.setColor(Color.WHITE);
        pintaBlanco.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
        pintaBlanco.setTextSize(t);
        Paint pintaZona = new Paint();
        pintaZona.setColor(color);
        canvas.drawPath(arc, pintaZona);
        Paint pintaBorde = new Paint();
        pintaBorde.setStyle(Paint.Style.STROKE);
        pintaBorde.setStrokeWidth(2);
        canvas.drawPath(arc, pintaBorde);
        if (color == colorZonaAzul) {
            canvas.drawTextOnPath(getContext().getString(R.string.strBajoPeso), arc, 30, 100, pintaBlanco);
            // Horizontal offsets are arc lengths along the path, which starts on the outer arc.
            // The vertical offsets of 100 and t*4-10 = 190 move text inward into the band, and
            // each digit is drawn on its own.
            canvas.drawTextOnPath("0", arc, 0, t * 4 - 10, pintaNegro);
        } else if (color == colorZonaVerde) {
            canvas.drawTextOnPath(getContext().getString(R.string.strNormal), arc, 480, 100, pintaBlanco);
            canvas.drawTextOnPath("1", arc, 335, t * 4 - 10, pintaNegro);
            // At radius 370, an arc length of 385 is about 60 degrees past 180, so "18" sits near
            // the boundary at 240.
            canvas.drawTextOnPath("8", arc, 385, t * 4 - 10, pintaNegro);
        } else if (color == colorZonaRoja) {
            canvas.drawTextOnPath(getContext().getString(R.string.strSobrePeso), arc, 810, 100, pintaBlanco);
            canvas.drawTextOnPath("2", arc, 740, t * 4 - 10, pintaNegro);
            canvas.drawTextOnPath("5", arc, 790, t * 4 - 10, pintaNegro);
            // Arc lengths 740 to 790 fall about 115 to 122 degrees past 180, which places "25"
            // near 300; 1090 to 1140 puts "40" near 360.
            canvas.drawTextOnPath("4", arc, 1090, t * 4 - 10, pintaNegro);
            canvas.drawTextOnPath("0", arc, 1140, t * 4 - 10, pintaNegro);
            Paint pintaValor = new Paint();
            pintaValor.setColor(getResources().getColor(R.color.colorPrimaryDark));
            pintaValor.setTypeface(Typeface.create("Arial", Typeface.BOLD));
            pintaValor.setTextSize(t);
            // Drawn only in the red branch, so the value and its caption appear once per onDraw.
            canvas.drawText(String.valueOf(UtilSIM.redondeaNumero(imc, 1)), 400, 342, pintaValor);
            canvas.drawText(getContext().getString(R.string.strIMC), 400, t * 8, pintaValor);
        }
    }

    private void pintaLinea(Canvas canvas, int barrido, float comienzo, int color) {
        Point point = new Point(anchoCanvas, altoCanvas);
        RectF oval1 = new RectF(point.x - 370, point.y - 370, point.x + 370, point.y + 370);
        RectF oval2 = new RectF(point.x - 220, point.y - 220, point.x + 220, point.y + 220);
        Path arc = new Path();
        // Draws a 2-degree sector of the same band as the needle, from comienzo to comienzo + 2.
        arc.arcTo(oval1, comienzo, barrido);
        arc.arcTo(oval2, comienzo + barrido, -barrido);
        arc.close();
        Paint pintaZona = new Paint();
        pintaZona.setColor(color);
        canvas.drawPath(arc, pintaZona);
        Paint pintaBorde = new Paint();
        pintaBorde.setStyle(Paint.Style.STROKE);
        pintaBorde.setStrokeWidth(2);
        canvas.drawPath(arc, pintaBorde);

    }
}
