/*
 * Holds one dot of the puzzle: its screen position, its number and the numbers of the dots it
 * links to. The play and game-over screens read these to draw lines and test them for crossings.
 */
package tg.dotsandlines;

import java.util.ArrayList;
import java.util.List;

public class DotsPOJO {
	private int x;

	private int y;

	private int alien_No;

	/**
	 * Numbers of the dots this dot links to, used as indexes into the play screen's dot list; each
	 * entry is one line drawn from this dot.
	 */
	private List<Integer> edgeArray;

	public List<Integer> getEdgeArray() {
		return edgeArray;
	}

	public void setEdgeArray(List<Integer> edgeArray) {
		this.edgeArray = edgeArray;
	}

	public int getAlien_No() {
		return alien_No;
	}

	public void setAlien_No(int alien_No) {
		this.alien_No = alien_No;
	}

	public DotsPOJO(int randomX, int randomY, int i) {
		this.x = randomX;
		this.y = randomY;
		this.alien_No = i;
		this.edgeArray = new ArrayList<Integer>();
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int get_EdgelistSize() {
		return edgeArray.size();
	}

	/**
	 * Two dots match when their numbers and positions match; the edge lists are not compared.
	 */
	@Override
	public boolean equals(Object o) {

		DotsPOJO alien = (DotsPOJO) o;
		if (alien.getAlien_No() == getAlien_No() && alien.getX() == getX()
				&& alien.getY() == getY())
			return true;
		else
			return false;
	}

}
