package model;

/**
 * Posicao na area de desenho
 */
public class Posicao {

	public int x, y;

	public Posicao(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
