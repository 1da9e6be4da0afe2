/*
 * Reads 9x9 semicolon-separated grids from text files into int arrays, and writes strings to local
 * storage.
 */
package br.com.brarara.fisherman.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Logger;

public class FileUtil {
	private static final Logger logger = new Logger(FileUtil.class.getSimpleName(), Logger.DEBUG);
	private static final String HASH = "B";

	/**
	 * Only the first nine lines are read, split on \n or \r\n. Fewer lines, or more than nine
	 * entries on a line, throw an index error, and zero or negative entries stay 0.
	 */
	public static int[][] readBoardFromFile(FileHandle handle) {
		int[][] board = new int[9][9];
		String content = handle.readString();
		String[] lines = content.split("\\r?\\n");
		
		for (int i = 0; i < 9; i++) {
			String[] gradeLine = lines[i].split(";");

			for (int j = 0; j < gradeLine.length; j++) {
				final int intValue = Integer.parseInt(gradeLine[j]);

				if (intValue > 0) {
					board[i][j] = intValue;
				}
			}
		}
		
		return board; 
	}
	
	public static int[][][] readResolvedSudokuFromFile(FileHandle handle) {
		int[][][] board = new int[9][9][2];//[i][j][0] is the column value; [i][j][1] is block is or not visible
		String content = handle.readString();
		String[] lines = content.split("\\r?\\n");
		
		for (int i = 0; i < 9; i++) {
			String[] gradeLine = lines[i].split(";");

			for (int j = 0; j < gradeLine.length; j++) {
				final boolean visible;
				final int gradeValue;

				// An entry containing B is marked visible and parsed without it: "7B" gives value
				// 7 with flag 1, while "7" gives 7 with flag 0. Unlike readBoardFromFile, negative
				// values are kept.
				if (gradeLine[j].contains(HASH)) {
					visible = true;
					final String replace = gradeLine[j].replace(HASH, "");
					gradeValue = Integer.parseInt(replace);
				} else {
					visible = false;
					gradeValue = Integer.parseInt(gradeLine[j]);
				}

				board[i][j][0] = gradeValue;
				board[i][j][1] = visible ? 1 : 0;
			}
		}

		return board; 
	}

	public static void save(final String filePath, final String content, final boolean append) {
		final FileHandle localFile = Gdx.files.local(filePath);
		localFile.writeString(content, append);
	}
}
