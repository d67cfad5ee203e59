package com.talrevel.ncispuzzle;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Clase que contiene la lógica del puzzle
 *
 */
public class Puzzle {
    /* dimendión del puzzle */
    public int dimension;
    /* número de piezas del puzzle */
    protected int numeroPiezas;
    /* tamaño del trozo */
    protected int tamanoTrozo;
    /* imagen */
    protected Bitmap imagen;
    /* mapa con el orden actual de las piezas */
    protected int[][] mapaCurrent;
    /* mapa con el orden de las piezas final */
    protected int[][] mapaTarget;
    /* array con las piezas */
    protected List<Pieza> piezas;
    /* posición del hueco */
    protected int[] trozohueco;
    /* indíce de dirección del movimiento de las piezas */
    protected final int DIRECCION_IZQ = -1, DIRECCION_DER = 1,
            DIRECCION_ABA = -2, DIRECCION_ARR = 2;

    /**
     * Constructor del puzzle
     */
    public Puzzle(Bitmap imagen, int lado, int tamano) {
        this.dimension = lado;
        // For example, lado 3 gives 9 pieces with ids 1 to 9.
        this.numeroPiezas = (int) Math.pow(lado, 2);
        // tamaño del cuadrado de cada pieza
        this.tamanoTrozo = tamano / lado;
        // imagen
        this.imagen = imagen;
        //aleatoriamente escoge una pieza para fijar como hueco
        this.trozohueco = new int[2]; fijarHueco(null);
        //aleatoriamente posiciona las piezas en el tablero
        mapaCurrent = current();
        // asigna una posición inicial a las piezas
        piezas = piezas();
        // asigna una posición final a las piezas
        // solución del puzzle
        mapaTarget = target();
    }

    /**
     * Fraccionador de la imagen, para obtener imágenes individuales
     * de cada pieza
     *
     * @return lista de objetos Pieza con las imágenes de cada pieza
     */
    protected List<Pieza> piezas() {
        int ancho = this.imagen.getWidth(), alto = this.imagen.getHeight();
        // The image is cut in row-major order, so piece id = y * dimension + x + 1; for example,
        // x=2, y=1 on a 3x3 board gives id 6.
        int anchoTrozo = ancho/this.dimension, altoTrozo = alto/this.dimension;
        Bitmap trozo;
        int id = 1;
        List<Pieza> piezas = new ArrayList<>(numeroPiezas);

        for (int y = 0; y < this.dimension; y++) {
            for (int x = 0; x < this.dimension; x++) {
                // fracciona la imagen
                trozo = Bitmap.createBitmap(this.imagen,
                        x * anchoTrozo, y * altoTrozo, anchoTrozo, altoTrozo);

                // la pieza que no está en el mapa (el hueco) queda en 0,0
                int i = 0, j = 0;
                int coordenadas[] = posicionPiezaMapa(id);
                if(coordenadas != null) {
                    i = coordenadaPieza(coordenadas[0]);
                    j = coordenadaPieza(coordenadas[1]);
                }

                Pieza p = new Pieza(id++, i, j, trozo);
                piezas.add(p);
            }
        }

        return piezas;
    }

    /**
     * Calcula las coordenadas de la imagen para una determinada pieza
     *
     * @param num
     *            posición de la pieza en el tablero
     * @return coordenadas
     */
    protected int coordenadaPieza(int num) {
        // The +1 keeps every placed piece off 0,0, which esPiezaHueco reserves for the missing
        // piece. For example, a step of 101 and cell 2 give 203.
        return (this.tamanoTrozo * num) + 1;
    }

    /**
     * Fijar el hueco para una pieza
     *
     * @param posicion
     *            coordenadas del hueco (si es null se escoge aleatoriamente)
     */
    protected void fijarHueco(int[] posicion) {
        if (posicion == null) {
            Random rand = new Random();
            this.trozohueco[0] = rand.nextInt(this.dimension);
            this.trozohueco[1] = rand.nextInt(this.dimension);

        } else {
            // The values are copied, so later changes to the caller's array do not move the gap.
            this.trozohueco[0] = posicion[0];
            this.trozohueco[1] = posicion[1];
        }
    }

    /**
     * Verifica si las coordenadas x,y tienen el hueco
     *
     * @param x
     *            coordenada x de la pieza
     * @param y
     *            coordenada y de la pieza
     * @return true si x,y tiene hueco
     */
    protected boolean esHueco(int x, int y) {
        return (x == this.trozohueco[0] && y == this.trozohueco[1]);
    }

    /**
     * Verifica si la pieza es un hueco
     *
     * @param p
     *            objeto de referencia
     * @return true si es hueco
     */
    protected boolean esPiezaHueco(Pieza p) {
        // Only the piece left out of the map can be at 0,0, because coordenadaPieza always adds 1.
        return (p.x == 0 && p.y == 0);
    }

    /**
     * Matriz de posición final de las piezas
     *
     * @return matriz de las posiciones finales de las piezas
     */
    protected int[][] target() {
        // Indexed [x][y], the same as mapaCurrent.
        int[][] t = new int[this.dimension][this.dimension];

        int id = 1;
        for (int y = 0; y < this.dimension; y++) {
            for (int x = 0; x < this.dimension; x++) {
                if (esHueco(x, y))
                    t[x][y] = 0;

                else
                    t[x][y] = id;

                // id advances on the gap cell as well, so every other cell keeps its row-major id.
                id++;
            }
        }

        return t;
    }

    /**
     * Referencia a una posición en el mapa.
     *
     * @param id
     *            identificador de la pieza
     * @return coordenadas de la pieza
     */
    protected int[] posicionPiezaMapa(int id) {
        // Assumes a square map, since the same length is used for both axes. Returns null for the
        // id dropped under the gap.
        for (int y = 0; y < this.mapaCurrent.length; y++) {
            for (int x = 0; x < this.mapaCurrent.length; x++) {
                if (this.mapaCurrent[x][y] == id)
                    return new int[] { x, y };
            }
        }

        return null;
    }

    /**
     * Genera una matriz con la posición actual de las piezas
     *
     * @return matriz con la posición actual de las piezas
     */
    protected int[][] current() {
        int[][] c = new int[this.dimension][this.dimension];
        List<Integer> lista = listaRandom();

        int num = 0;
        for (int y = 0; y < this.dimension; y++) {

            for (int x = 0; x < this.dimension; x++) {
                // The list is read at every cell, the gap included, so the id that falls on the
                // gap is dropped and that piece is never placed.
                Integer randId = lista.get(num++);
                if (esHueco(x, y))
                    c[x][y] = 0;

                else
                    c[x][y] = randId;
            }
        }

        return c;
    }

    /**
     * Lista aleatoria de números (representan el id de las piezas)
     *
     * @return lista randomizada de números
     */
    protected List<Integer> listaRandom() {

        List<Integer> l = new ArrayList<>(numeroPiezas);

        for (int i = 0; i < numeroPiezas; i++)
            l.add(i + 1);


        Collections.shuffle(l);

        // Each move swaps the gap with a neighbour, so the board can be solved only when the order's
        // parity (the gap holding the id it drops) equals the parity of the gap's distance to that
        // id's cell. Otherwise two ids off the gap are swapped.
        int hueco = this.trozohueco[1] * this.dimension + this.trozohueco[0];
        int destino = l.get(hueco) - 1;
        int paridad = Math.abs(hueco % this.dimension - destino % this.dimension)
                + Math.abs(hueco / this.dimension - destino / this.dimension);
        for (int i = 0; i < numeroPiezas; i++)
            for (int j = i + 1; j < numeroPiezas; j++)
                if (l.get(i) > l.get(j))
                    paridad++;
        if (paridad % 2 != 0)
            Collections.swap(l, hueco == 0 ? 1 : 0, hueco <= 1 ? 2 : 1);

        return l;
    }

    /**
     * Mueve una pieza al hueco.
     *
     * @param p
     *            referencia a una pieza
     * @return true si la pieza se ha movido
     */
    public boolean mover(Pieza p) {
        boolean res = false;

        if (puedeMoverse(p)) {
            // The old cell is read before the map is overwritten; afterwards it becomes the new
            // gap.
            int[] coordenadas = posicionPiezaMapa(p.id);

            p.x = coordenadaPieza(this.trozohueco[0]);
            p.y = coordenadaPieza(this.trozohueco[1]);

            // The piece takes the gap cell and its old cell becomes 0, so the map always holds
            // exactly one 0.
            this.mapaCurrent[this.trozohueco[0]][this.trozohueco[1]] = p.id;
            this.mapaCurrent[coordenadas[0]][coordenadas[1]] = 0;

            fijarHueco(coordenadas);

            res = true;
        }

        return res;
    }

    /**
     * Verifica si la pieza puede moverse.
     *
     * @param p
     *            referencia a una pieza
     * @return true si la pieza puede moverse
     */
    protected boolean puedeMoverse(Pieza p) {
        boolean res = true;

        // p.id must be on the map, because the dropped piece has no coordinates here.
        int[] coordenadas = posicionPiezaMapa(p.id);

        int posX = coordenadas[0], posY = coordenadas[1];

        for (int i = posX - 1; i <= posX + 1; i++) {
            for (int j = posY - 1; j <= posY + 1; j++) {

                // Keeps only cells in the same row or column within the board: the four neighbours
                // plus the piece's own cell, which is never 0.
                if (!((i == posX || j == posY) &&
                        (i >= 0 && i < this.dimension) && (j >= 0 && j < this.dimension)))
                    continue;

                if (this.mapaCurrent[i][j] == 0)
                    return res;

            }
        }

        return false;
    }

    /**
     * Método de verificación del juego finalizado.
     *
     * @return true si el juego ha finalizado
     */
    public boolean terminado() {
        int id = 1;

        for (int y = 0; y < this.dimension; y++) {
            for (int x = 0; x < this.dimension; x++) {
                // The 0 may sit in any cell; every other cell must hold its row-major id.
                // mapaTarget is not consulted.
                if (mapaCurrent[x][y] != 0 && mapaCurrent[x][y] != id)
                    return false;

                id++;
            }
        }

        return true;
    }
}
