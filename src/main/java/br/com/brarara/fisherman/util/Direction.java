/*
 * Names eight movement directions, four straight and four diagonal, and converts between them: it
 * picks the top or bottom diagonal for a horizontal side, collapses a diagonal to its horizontal
 * side and reverses straight directions. The query methods come in two kinds: exact checks (isLeft
 * and the like) match one constant, while toLeft, toRight, isTopDiagonal and isBottomDiagonal each
 * match several.
 */
package br.com.brarara.fisherman.util;

public enum Direction {
	TOP,
	DOWN,
	LEFT,
	RIGHT,
	TOP_LEFT_DIAGONAL,
	TOP_RIGHT_DIAGONAL,
	BOTTOM_LEFT_DIAGONAL,
	BOTTOM_RIGHT_DIAGONAL;

	/**
	 * Only LEFT selects the left diagonal; any other value, e.g. TOP, gives TOP_RIGHT_DIAGONAL.
	 */
	public static Direction getTopDiagonal(Direction side) {
		if (side.isLeft()) {
			return TOP_LEFT_DIAGONAL;
		}
		return TOP_RIGHT_DIAGONAL;
	}

	public static Direction getBottomDiagonal(Direction side) {
		if (side.isLeft()) {
			return BOTTOM_LEFT_DIAGONAL;
		}
		return BOTTOM_RIGHT_DIAGONAL;
	}

	/**
	 * Only the two left diagonals give LEFT; every other value, LEFT itself included, gives RIGHT.
	 */
	public static Direction toHorizontal(Direction direction) {
		if (direction.isTopLeftDiagonal() || direction.isBottomLeftDiagonal()) {
			return LEFT;
		}

		return RIGHT;
	}

	/**
	 * Diagonals are returned unchanged.
	 */
	public Direction reverse() {
		if (this == RIGHT) {
			return LEFT;
		} else if(this == LEFT) {
			return RIGHT;
		} else if (this == TOP){
			return DOWN;
		} else if(this == DOWN) {
			return TOP;
		}

		return this;
	}

	public boolean toLeft() {
		return this == LEFT || this == TOP_LEFT_DIAGONAL || this == BOTTOM_LEFT_DIAGONAL;
	}

	public boolean toRight() {
		return this == RIGHT || this == TOP_RIGHT_DIAGONAL || this == BOTTOM_RIGHT_DIAGONAL;
	}

	public boolean isRight() {
		return this == RIGHT;
	}

	public boolean isLeft() {
		return this == LEFT;
	}

	public boolean isTop() {
		return this == TOP;
	}

	public boolean isDown() {
		return this == DOWN;
	}

	public boolean isTopLeftDiagonal() {
		return this == TOP_LEFT_DIAGONAL;
	}

	public boolean isTopRightDiagonal() {
		return this == TOP_RIGHT_DIAGONAL;
	}

	public boolean isBottomLeftDiagonal() {
		return this == BOTTOM_LEFT_DIAGONAL;
	}

	public boolean isBottomRightDiagonal() {
		return this == BOTTOM_RIGHT_DIAGONAL;
	}

	public boolean isTopDiagonal() {
		return this == TOP_LEFT_DIAGONAL || this == TOP_RIGHT_DIAGONAL;
	}

	public boolean isBottomDiagonal() {
		return this == BOTTOM_LEFT_DIAGONAL || this == BOTTOM_RIGHT_DIAGONAL;
	}
}
