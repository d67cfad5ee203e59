/*
 * Draws the board and turns presses into moves on a Puzzle, which owns the map, the pieces and
 * their pixel positions, so the view keeps no state of its own. onDraw paints each piece bitmap at
 * its x,y, except the one the Puzzle reports as the gap piece. onTouchEvent tests a press against
 * those same rectangles and asks the Puzzle to move the piece found. On success it redraws, and
 * once the Puzzle reports it finished it sends empty message 0 to the game screen's manejador.
 */
package com.talrevel.ncispuzzle;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vista del tablero: dibuja las piezas del puzzle y las mueve al hueco
 * cuando se tocan
 *
 */
@SuppressLint({"ViewConstructor", "ClickableViewAccessibility"})
public class VistaPuzzle extends View {
    /* pantalla del juego, avisada cuando el puzzle termina */
    protected PantallaJuego pantalla;
    /* objeto puzzle */
    protected Puzzle puzzle;

    /**
     * Constructor de la vista
     *
     * @param pantalla
     *            pantalla del juego
     * @param puzzle
     *            puzzle que se dibuja
     */
    public VistaPuzzle(PantallaJuego pantalla, Puzzle puzzle) {
        super(pantalla);
        this.pantalla = pantalla;
        this.puzzle = puzzle;
    }

    /**
     * Dibuja cada pieza en su posición, salvo la que queda fuera del mapa
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (Pieza p : puzzle.piezas) {
            if (!puzzle.esPiezaHueco(p))
                canvas.drawBitmap(p.imagen, p.x, p.y, null);
        }
    }

    /**
     * Evento de toque: la pieza tocada se mueve al hueco si está junto a él
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the press acts, so a drag or release never moves a second piece; true is returned
        // for every action, consuming the whole gesture.
        if (event.getAction() != MotionEvent.ACTION_DOWN)
            return true;

        int x = (int) event.getX(), y = (int) event.getY();

        // Rectangles are half-open: a 100-pixel piece at x 100 covers 100 to 199, so a press at
        // 200 falls to the next column.
        for (Pieza p : puzzle.piezas) {
            // la pieza fuera del mapa no tiene casilla, no puede moverse
            if (puzzle.esPiezaHueco(p) || x < p.x || y < p.y
                    || x >= p.x + p.imagen.getWidth() || y >= p.y + p.imagen.getHeight())
                continue;

            // mover refuses a piece that is not beside the gap, and then nothing is redrawn or
            // reported.
            if (puzzle.mover(p)) {
                invalidate();
                // avisa a la pantalla para mostrar el diálogo de juego terminado
                if (puzzle.terminado())
                    pantalla.manejador.sendEmptyMessage(0);
            }
            // Stops at the first piece hit, moved or not, so one press moves at most one piece.
            break;
        }

        return true;
    }
}
