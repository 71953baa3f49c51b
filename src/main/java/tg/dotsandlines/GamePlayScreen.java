/*
 * Runs a line-untangling puzzle: random dots are joined by edges, each edge is drawn red while it
 * crosses an edge of another dot and green otherwise, and the player drags dots until nothing
 * crosses. touch() only records the latest DOWN and MOVE points and sets flags. draw() consumes
 * them each frame to handle the retry button, pick a dot and move it, then recomputes the crossing
 * flags. Dots live in alienlist by number and crossing flags in lineList in edge order, so the two
 * must stay in step. On ACTION_UP with nothing crossing, GameCanvas's flags switch to the
 * game-over screen.
 */
package tg.dotsandlines;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import utility.Screen_Manager;

public class GamePlayScreen {
	/**
	 * CircleSelected stays true from a successful pick until ACTION_UP. gamePlayTouch is set by
	 * each DOWN and cleared after one pick attempt in draw.
	 */
	private boolean CircleSelected,gamePlayTouch;
	private int selected_CircleNo;
	/**
	 * The DOWN point is zeroed once draw consumes it, so a single press acts only once; the MOVE
	 * point is reset to the dot's position when it is picked.
	 */
	private int gameScreen_downX,gameScreen_MoveX;
	private int gameScreen_downY,gameScreen_MoveY;
	Screen_Manager screenObj = Screen_Manager.getInstance();
	float width = screenObj.getWidth();
	float height = screenObj.getHeight();
	/**
	 * A dot's index equals its number, because createAlienObject adds dots in order of i; edge
	 * lists store these indexes.
	 */
	ArrayList<DotsPOJO> alienlist = new ArrayList<DotsPOJO>();
	/**
	 * Holds one flag per edge, walking alienlist and then each dot's edge list in order; a flag is
	 * true when that segment crosses another dot's edge.
	 */
	ArrayList<Boolean> lineList = new ArrayList<Boolean>(); 
	/**
	 * When true, the next draw throws away the dots and builds a new puzzle.
	 */
	public static boolean ObjectCreationCounter = true;
	private String GamePlay;
	int touchdown;
	static float radius;
	static Paint gameScreenPaint;
	/**
	 * These are not set here; randomInt needs maxNode >= minNode and maxEdge >= 2, otherwise
	 * nextInt gets a bound of zero or less and throws.
	 */
	static int minNode,maxNode,maxEdge;
	
	public GamePlayScreen() {
		gameScreenPaint = new Paint();
		gameScreenPaint.setAntiAlias(true);
		gameScreenPaint.setTextSize(0.04f * width);
		// Stroke width 12 is the drawn line thickness; text size is 4% of the screen width.
		gameScreenPaint.setStrokeWidth(12);
		
		//resizing a retry image
		GameCanvas.reset = Bitmap.createScaledBitmap(GameCanvas.reset, (int)(height * 0.07), (int)(height * 0.06), true);
		
	}


	public void draw(Canvas canvas) {
		
		canvas.drawBitmap(GameCanvas.bk, 0, 0, null);
		canvas.drawBitmap(GameCanvas.reset, width * 0.88f, 0, null);
		// Hit test of the last DOWN point against the retry bitmap drawn at 88% of the width on
		// the top edge; a hit clears the point and requests a new puzzle.
		if(gameScreen_downX >= width * 0.88f && gameScreen_downX < width * 0.88f + GameCanvas.reset.getWidth()  && gameScreen_downY > 0
				&& gameScreen_downY <= GameCanvas.reset.getHeight()){
			gameScreen_downX = 0;
			gameScreen_downY = 0;
			ObjectCreationCounter = true;
		}
		// Regenerates until at least one line crosses, so a puzzle never starts solved; if none
		// cross, the flag stays true and the next frame tries again.
		if(ObjectCreationCounter){
			createAlienObject();
			linesList();
			if(lineList.contains(true))
				ObjectCreationCounter = false;
			else
				ObjectCreationCounter = true;
			
		}

		// A dot is picked when the DOWN point lies in the square of side 2*radius around it; with
		// several matches the first in the list wins, as picking clears the DOWN point.
		if(gamePlayTouch && !CircleSelected)
		{	for(DotsPOJO temp_Alien :alienlist )
		{
			if(gameScreen_downX >= (temp_Alien.getX()-radius) && gameScreen_downX <= (temp_Alien.getX()+radius) 
					&& gameScreen_downY >= (temp_Alien.getY()-radius) && gameScreen_downY <= (temp_Alien.getY()+radius))
			{
				selected_CircleNo=temp_Alien.getAlien_No();
				gameScreen_MoveX=temp_Alien.getX();
				gameScreen_MoveY=temp_Alien.getY();
				gameScreen_downX=0;
				gameScreen_downY=0;
				CircleSelected=true;
			}
		}

		// Only one pick attempt is made per DOWN; a press that misses every dot is dropped.
		gamePlayTouch=false;

		}

		if(CircleSelected){
			// The drag is applied only inside 7–93% of the width and 10–88% of the height; outside
			// that box the dot keeps its last accepted position.
			if(gameScreen_MoveX>=0.07f*width && gameScreen_MoveX<=0.93f*width && gameScreen_MoveY>=height*0.10f && gameScreen_MoveY<=height*0.88f)
			{
				DotsPOJO tempAlien = alienlist.get(selected_CircleNo);
				tempAlien.setX(gameScreen_MoveX);
				tempAlien.setY(gameScreen_MoveY);
				alienlist.set(selected_CircleNo, tempAlien);
				// This runs every frame while a dot is held, so the red and green colouring tracks
				// the drag live.
				linesList();
			}
		}
		
		
		// Reads lineList with a running counter in exactly the order linesList builds it; changing
		// the iteration order in one place requires the same change in the other.
		int linelistCounter1 =0;
		for(DotsPOJO alien : alienlist){
			List<Integer> edgeList = alien.getEdgeArray();
			for(int i=0; i<edgeList.size(); i++)
			{
				boolean linestatus = lineList.get(linelistCounter1++);
				int tempAlienCounter = edgeList.get(i);
				DotsPOJO tempAlien = alienlist.get(tempAlienCounter);
				
				if(linestatus){
					gameScreenPaint.setColor(Color.rgb(255,0,0));	
					canvas.drawLine(alien.getX(), alien.getY(),tempAlien.getX(),tempAlien.getY(), gameScreenPaint);
				}
				else{
					gameScreenPaint.setColor(Color.rgb(0,255,30));	
					canvas.drawLine(alien.getX(), alien.getY(),tempAlien.getX(),tempAlien.getY(), gameScreenPaint);
				}
			}
		}
		for(DotsPOJO alien : alienlist){
			// Subtracting half the pin's size centres the pin on the dot.
			canvas.drawBitmap(GameCanvas.pin, alien.getX()-GameCanvas.pin.getWidth()/2, alien.getY()-GameCanvas.pin.getHeight()/2, null);
		}

	}


	/**
	 * Checks the segment (x1,y1)-(x2,y2) against every edge of every other dot and returns true at
	 * the first crossing. The owning dot's own edges are skipped because they share its endpoint.
	 */
	private boolean linecheck(int x1,int y1,int x2,int y2,DotsPOJO alien) {
		for(DotsPOJO alien2 : alienlist){
			if(!(alien2.equals(alien))){
				List<Integer> edgeList = alien2.getEdgeArray();
				if(edgeList.size()>0)
				{
					int x3 = alien2.getX();
					int y3 = alien2.getY();
					for(int i=0; i<edgeList.size(); i++)
					{
						int edgeAlien = edgeList.get(i);
						DotsPOJO tempAlien = alienlist.get(edgeAlien);
						int x4 = tempAlien.getX();
						int y4 = tempAlien.getY();
						int result = line_intersection(x1, y1, x2, y2, x3, y3, x4, y4);
						if(result == 1)
						{
							return true; 
						}
					}
				}
			}
		}
		return false;
	}
	

	/**
	 * The list is cleared only when no new puzzle is pending; right after createAlienObject it was
	 * already cleared there. Ending with the flag set to false hands the decision back to draw.
	 */
	private void linesList() {
		if(!ObjectCreationCounter)
			lineList.clear();

		for(DotsPOJO alien : alienlist){
			List<Integer> edgeArray = alien.getEdgeArray();
			int x1 = alien.getX();
			int y1 = alien.getY();
			for(int i=0 ; i< edgeArray.size(); i++)
			{
				int connectedEdgeNode = edgeArray.get(i);
				DotsPOJO tempAlien = alienlist.get(connectedEdgeNode);
				int x2 = tempAlien.getX();
				int y2 = tempAlien.getY();
				boolean result = linecheck(x1, y1, x2, y2, alien);
				lineList.add(result);
			}
		}
		ObjectCreationCounter = false;
	}
	//create dots at random positions with random edges
	private void createAlienObject() {
		if(ObjectCreationCounter){
			alienlist.clear();
			lineList.clear();
		}
		int no_ofRandomObject = randomInt(minNode, maxNode);
		for(int i=0; i<no_ofRandomObject; i++){
			//Creating edges for the object
			int no_ofRandomEdge = randomInt(2, maxEdge);
			int tempRnadomInt;
			List<Integer> tempEdges_Array = new ArrayList<Integer>(); 
			//Creating an Alien object for random cordinates [X,Y]
			int randomX = randomInt((int)(width*0.15f), (int)(width * 0.75f));
			int randomY = randomInt((int)(height*0.20f), (int)(height * 0.80f));
			//creating an instance of Dots Object
			DotsPOJO tempAlien = new DotsPOJO(randomX,randomY,i);
			//creating random data for duplicate nodes
			int check = no_ofRandomEdge-tempAlien.getAlien_No();
			if(check>0){
				for(int j=0;j<check;j++){
					// A rejected pick (itself, a repeat, or a target already holding an edge back
					// to i) undoes j--, so this loop repeats until check picks are accepted.
					tempRnadomInt = randomInt(0,(no_ofRandomObject-1));
					if(tempRnadomInt!=tempAlien.getAlien_No()){
						boolean checkResult = true;
						if(j==0){
							if(tempAlien.getAlien_No()>0)
								checkResult = checkDuplicate(tempRnadomInt,i);
							if(checkResult)
								tempEdges_Array.add(tempRnadomInt);
							else
								j--;
						}
						else{
							if(!tempEdges_Array .contains(tempRnadomInt) ){
								if(tempAlien.getAlien_No()>0)
									checkResult = checkDuplicate(tempRnadomInt,i);
								if(checkResult)
									tempEdges_Array.add(tempRnadomInt);
								else
									j--;
							}
							else
								j--;
						}
					}
					else
						j--;
				}
			}
			//Try to add atleast two edges for every Object
			if(tempEdges_Array.size()<2){
				// Each k makes one attempt that is not retried on rejection; starting from zero
				// edges, k takes 0, 1 and 2, giving up to three attempts.
				for(int k=tempEdges_Array.size();k<=2;k++){
					
					tempRnadomInt = randomInt(0,(no_ofRandomObject-1));
					if(tempRnadomInt!=tempAlien.getAlien_No()){
						if(k==0){
							boolean checkResult = checkDuplicate(tempRnadomInt,i);
							if(checkResult)
								tempEdges_Array.add(tempRnadomInt);
						}
						else{
							if(!tempEdges_Array .contains(tempRnadomInt) ){
								boolean checkResult = checkDuplicate(tempRnadomInt,i);
								if(checkResult)
									tempEdges_Array.add(tempRnadomInt);
							}
						}
					}
				}
			}
			tempAlien.setEdgeArray(tempEdges_Array);
			alienlist.add(tempAlien);
		}

	}

	/**
	 * Returns false when the target dot's edge list already holds i, so that no pair of dots gets
	 * an edge in both directions.
	 */
	private boolean checkDuplicate(Integer tempRnadomInt, int i) {
		boolean checkResult=true ;
		if(tempRnadomInt<=alienlist.size()){
			DotsPOJO tempAlien = alienlist.get(tempRnadomInt);
			List<Integer> edgeList = tempAlien.getEdgeArray();
			if(edgeList.contains(i))
				checkResult=false;
			else
				checkResult=true;
		}
		return checkResult;
	}


	/**
	 * Inclusive at both ends: for (2,4), nextInt(3) gives 0–2, and adding 2 gives 2–4. A new
	 * Random is made on each call.
	 */
	public int randomInt(int minimum,int maximum){
		Random rand = new Random();

		//nextInt is normally exclusive of the top value,
		//so add 1 to make it inclusive
		int randomNum = rand.nextInt((maximum - minimum) + 1) + minimum;

		return randomNum;
	}

	public int line_intersection(double point_0X, double point_0Y, double point_1X, double point_1Y, 
			double point_2X, double point_2Y, double point_3X, double point_3Y){
		double s,t;
		double segment1_x=point_1X-point_0X;
		double segment1_y=point_1Y-point_0Y;
		double segment2_x=point_3X-point_2X;
		double segment2_y=point_3Y-point_2Y;
		// s is the position along the second segment and t along the first. For (0,0)-(2,2)
		// against (0,2)-(2,0), the denominator is −8 and both s and t are 0.5, so the result is 1.
		s=(-segment1_y*(point_0X-point_2X)+(point_0Y-point_2Y)*segment1_x)/(-segment2_x*segment1_y+segment1_x*segment2_y);
		t=((point_0Y-point_2Y)*(segment2_x)-(point_0X-point_2X)*segment2_y)/(-segment2_x*segment1_y+segment1_x*segment2_y);
		// Segments sharing any endpoint count as not crossing. For parallel or collinear segments
		// the denominator is zero, giving Infinity or NaN, so every range test fails and the
		// result is 0.
		if(point_1X == point_2X && point_1Y == point_2Y)
			return 0;
		else if (point_1X == point_3X && point_1Y == point_3Y)
			return 0;
		else if (point_0X == point_2X && point_0Y == point_2Y)
			return 0;
		else if (point_0X == point_3X && point_0Y == point_3Y)
			return 0;
		else if (s>=0 && s<=1 && t>=0 && t<=1) 
			return 1;
		else
			return 0;
	}
	
	/**
	 * MOVE only updates the drag target that draw applies. UP ends the drag and declares the
	 * puzzle solved when no edge crosses; the isEmpty test keeps a puzzle with no edges from
	 * counting as solved.
	 */
	public void touch(MotionEvent event) {

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			gameScreen_downX = (int) event.getX();
			gameScreen_downY = (int) event.getY();
			gamePlayTouch = true;
			break;
			
			
		case MotionEvent.ACTION_POINTER_DOWN:
			
			System.out.println("2nd Pointer Down");
			break;
		case MotionEvent.ACTION_MOVE:
			gameScreen_MoveX=(int) event.getX();
			gameScreen_MoveY=(int) event.getY();
			break;
		case MotionEvent.ACTION_UP:
			
			CircleSelected=false;
			
			if(!(lineList.contains(true)) && !lineList.isEmpty() ) {
				GameCanvas.gameplaybool = false;
				GameCanvas.gameoverBool = true;
				System.out.println(lineList);
			}
			break;
		}
	}
}
