package br.com.brarara.fisherman.util;

import br.com.brarara.fisherman.config.GameConfig;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Logger;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class ViewportUtils {

	private static final Logger logger = new Logger(ViewportUtils.class.getName(), Logger.DEBUG);
	
	/** Default size of one cell of the grid. */
	private static final int DEFAULT_CELL_SIZE = 1;
	
	/** Prevents instantiation. */
	private ViewportUtils() {}
	
	/**
	 * Draws a grid across the whole viewport using the default cell size.
	 * @param viewport The viewport that we are drawing the grid on.  Cannot be null.
	 * @param shaper The shaperenderer to draw with.  Cannot be null.
	 */
	public static void drawGrid(Viewport viewport, ShapeRenderer shaper) {
		drawGrid(viewport, shaper, DEFAULT_CELL_SIZE);
	}
	
	/**
	 * Draws a grid across the whole viewport using the specified cell size.
	 * @param viewport The viewport that we are drawing the grid on.  Cannot be null.
	 * @param shaper The shaperenderer to draw with.  Cannot be null.
	 * @param cellSize The size of each grid cell.  Must be greater than 0.
	 */
	public static void drawGrid(Viewport viewport,
			ShapeRenderer shaper,
			int cellSize) {
		if(viewport == null) {
			throw new IllegalArgumentException("viewport param is required");
		}
		if(shaper == null) {
			throw new IllegalArgumentException("shaperenderer param is required");
		}
		
		// A step of 0 or less would never end the loops below.
		if(cellSize < 1) {
			cellSize = 1;
		}
		
		// Get the previous color
		Color color = new Color(shaper.getColor());
		
		// World size is truncated to whole units. A 1080 by 1920 world gives vertical lines from
		// -2160 up to, but not including, 2160.
		int worldWidth = (int)viewport.getWorldWidth();
		int worldHeight = (int)viewport.getWorldHeight();
		int doubleWidth = worldWidth * 2;
		int doubleHeight = worldHeight * 2;
		
		// The caller's renderer keeps this projection afterwards. It must not be mid-batch when
		// called, since begin and end are called here.
		shaper.setProjectionMatrix(viewport.getCamera().combined);
		
		// Draw the grid lines.
		shaper.begin(ShapeRenderer.ShapeType.Line);
		shaper.setColor(Color.WHITE);
		
		// Draw the vertical lines
		for(int x = -doubleWidth; x < doubleWidth; x += cellSize) {
			shaper.line(x, -doubleHeight, x, doubleHeight);
		}
		
		// Draw the horizontal lines
		for(int y = -doubleHeight; y < doubleHeight; y += cellSize) {
			shaper.line(-doubleWidth, y, doubleWidth, y);
		}

		// Draw the axis lines
		shaper.setColor(Color.RED);
		shaper.line(0.0f, -doubleHeight, 0f, doubleHeight);
		shaper.line(-doubleWidth, 0, doubleWidth, 0);
		
		// Draw the viewport box
		shaper.setColor(Color.GREEN);
		// Only the top and right edges are drawn; the left and bottom edges lie on the red axes.
		shaper.line(0, worldHeight, worldWidth, worldHeight);
		shaper.line(worldWidth, 0, worldWidth, worldHeight);
		
		shaper.end();
		
		// Reset the color
		shaper.setColor(color);
	}
	
	/**
	 * Prints debug message to the logger showing the pixels per unit of measurement.
	 * @param viewport The viewport we are getting the pixels per unit of measurement from.  Cannot be null.
	 */
	public static void debugPixelPerUnit(Viewport viewport) {
		if(viewport == null) {
			throw new IllegalArgumentException("viewport param is required");
		}
		// Pixels per world unit: a 1080-pixel-wide screen on a 1080-unit world gives 1.0.
		float xPpu = viewport.getScreenWidth() / viewport.getWorldWidth();
		float yPpu = viewport.getScreenHeight() / viewport.getWorldHeight();
		logger.debug("xPPU= " + xPpu + " yPPU= " + yPpu);
	}

	public static Viewport createViewport(OrthographicCamera camera) {
		float cameraWidth = GameConfig.CAMERA_WIDTH;
		float cameraHeight = GameConfig.CAMERA_HEIGHT;

		// Sizes are cast to float so the ratio is not truncated. A 1080 by 2340 screen (about
		// 2.17) gets a 2400-unit height, while 16:9 (about 1.78) keeps 1920.
		if (((float)Gdx.graphics.getHeight() / (float)Gdx.graphics.getWidth()) > 1.8f) {
			cameraHeight = 2400f;
		}

		// ExtendViewport keeps at least this world size and extends one axis to match the screen's
		// aspect ratio.
		return new ExtendViewport(cameraWidth, cameraHeight, camera);
	}
}
