/*
 * Loads the game's images and fonts, mostly through the shared Utility loaders, and stores each
 * result in a public field that scene code reads directly. The constructor only keeps the
 * activity, so nothing is loaded until a loader method runs, and each field stays null until the
 * method that assigns it has been called. loadLoadingTexture stands apart from loadAllTextures,
 * which runs the five per-screen loaders in a fixed order. loadGameOverSceneTexture also builds
 * three digit fonts directly with AndEngine atlas calls instead of going through Utility.
 */
package com.example.birdzapper.manager;

import android.graphics.Color;

import com.example.birdzapper.MainActivity;
import com.example.birdzapper.common.BitmapFont;
import com.example.birdzapper.common.Utility;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * This class will load all the texture which is 
 * required for the game
 *
 *
 */
public class TextureManager {

	/**
	 * Every Utility loader receives this activity. loadGameOverSceneTexture also calls getEngine
	 * on it to reach the texture manager that takes the font atlases.
	 */
	MainActivity mainActivity;
	public TextureRegion loadingBg;
	public TextureRegion home;
	public TextureRegion smash;
	public TextureRegion the;
	public TextureRegion insectshomescene;
	public TextureRegion play;
	public TextureRegion gameBg;
	/**
	 * Holds eight tiled character sheets at indices 0 to 7. The array is created with the object,
	 * but its slots stay null until loadGameTexture fills them.
	 */
	public TiledTextureRegion[] character=new TiledTextureRegion[8];
	public TextureRegion hat;
	public TextureRegion stick;
	public Font speed;
	public Font scorepopup;
	public TextureRegion star;
	public TiledTextureRegion music;
	public Font timefont;
	public TextureRegion bar1;
	public TextureRegion base;
	public TextureRegion loading;
	/**
	 * Holds five leaf images at indices 0 to 4. These are also filled only by loadGameTexture, so
	 * the slots are null before that call.
	 */
	public TextureRegion leaf[]=new TextureRegion[5];
	public TextureRegion quit;
	public TextureRegion scoreBoard;
	public TextureRegion quitYes;
	public TextureRegion quitNo;
	public TextureRegion quitText;
	public TiledTextureRegion honeyPot;
	public TextureRegion pauseoption;
	public TextureRegion pause_bg;
	public TextureRegion pausebackground;
	public TextureRegion menu1;
	public TextureRegion restart;
	public TextureRegion rope;
	public TextureRegion instruction_Bg;
	public TextureRegion instruction_btn;
	public TextureRegion surviverMode;
	public TextureRegion zenMode;
	public TextureRegion blitzMode;
	public TextureRegion raceMode;
	
	
	public TextureRegion rows_3;
	public TextureRegion rows_4;
	public TextureRegion rows_5;
	public TextureRegion raceincect;
	public TextureRegion raceway;
	public TextureRegion wood;
	public TextureRegion superb;
	public TextureRegion smash_me;
	public TextureRegion awsome;
	public TextureRegion extra_ordinary;
	public TextureRegion excellent;
	public TextureRegion combo;
	public TiledTextureRegion font;
	public TiledTextureRegion fontTile;
	public TextureRegion fonts;
	public TextureRegion different;
	public TiledTextureRegion explosion;
	public TiledTextureRegion sparrow;
	public TextureRegion insects;
	public TextureRegion highscorelbl;
	public TextureRegion time;
	public TextureRegion highscorelbl1;
	public TextureRegion scorelbl;
	public TextureRegion replay;
	public TextureRegion menu;
	public TextureRegion new_record;
	public TiledTextureRegion mStreadTextureRegion;
	public TextureRegion transperent;
	public BitmapFont mFontBlue;
	public BitmapFont mFontGreen;
	public BitmapFont mFontYellow;
	public TextureRegion icecharacter;
	public TextureRegion paused;
	public TextureRegion resume;
	
	
	/**
	 * get the reference of main activity
	 * @param mainActivity
	 */
	public TextureManager(MainActivity mainActivity)
	{
		// Only the reference is stored here. The activity's engine is first used when
		// loadGameOverSceneTexture runs, so it does not need to exist at construction.
		this.mainActivity=mainActivity;
		
	}


	/**
	 * load loading screen textures
	 */
	public void loadLoadingTexture()
	{
		// loadAllTextures does not call this method, so loadingBg stays null unless this method is
		// called separately.
		this.loadingBg=Utility.loadTexture(1024, 1024,"loadingScene/loadingbg.png", mainActivity);
	}
	
	
	/**
	 * load all textures and fonts for the game screen
	 */
	public void loadGameTexture()
	{
		// Each Utility call takes a width and height, then the asset path and the activity. Every
		// size pair in this class is a power of two, like the 512 by 64 atlases built directly in
		// loadGameOverSceneTexture.
		this.gameBg=Utility.loadTexture(1024, 1024,"gameScene/background/background.png", mainActivity);
		
		// Slots 0 to 5 use the same 1024 by 1024 size and pass 8 and 6 as the grid counts to
		// loadTiledTexture. Slot 4 is loaded from the same yellow.png as slot 3, as a separate
		// region.
		this.character[0]=Utility.loadTiledTexture(1024, 1024, 8, 6, "gameScene/characters/green.png", mainActivity);
		this.character[1]=Utility.loadTiledTexture(1024, 1024, 8, 6, "gameScene/characters/orange.png", mainActivity);
		this.character[2]=Utility.loadTiledTexture(1024, 1024, 8, 6, "gameScene/characters/red1.png", mainActivity);
		this.character[3]=Utility.loadTiledTexture(1024, 1024, 8, 6, "gameScene/characters/yellow.png", mainActivity);
		this.character[4]=Utility.loadTiledTexture(1024, 1024, 8, 6, "gameScene/characters/yellow.png", mainActivity);
		this.character[5]=Utility.loadTiledTexture(1024, 1024, 8, 6, "gameScene/characters/fly.png", mainActivity);
		
		// Slots 6 and 7 use a shorter 1024 by 256 sheet with grid counts of 5 and 2. Code that
		// animates characters by index cannot assume these two share the frame layout of slots 0
		// to 5.
		this.character[6]=Utility.loadTiledTexture(1024, 256, 5, 2, "gameScene/characters/ice.png", mainActivity);
		this.character[7]=Utility.loadTiledTexture(1024, 256, 5, 2, "gameScene/characters/tnt.png", mainActivity);
		
		
		this.hat=Utility.loadTexture(128,64, "gameScene/objects/hat.png", mainActivity);
		this.stick=Utility.loadTexture(1024,16, "gameScene/objects/stick.png",mainActivity);
		// The two plain fonts are both white and differ only in size, 28 for speed and 32 for
		// scorepopup. The time font, at 34, is also given a TrueType asset path through
		// loadCustomFont.
		this.speed=Utility.loadFont(28,Color.WHITE, mainActivity);
		 this.scorepopup=Utility.loadFont(32,Color.WHITE, mainActivity);
		 this.timefont=Utility.loadCustomFont(34,Color.WHITE, "fonts/timefont/Droid.ttf", mainActivity);
		 this.star=Utility.loadTexture(64, 64, "gameScene/objects/star.png", mainActivity);
		// The three progress bar parts come from the same progressbar folder and share one 1024 by
		// 64 size.
		this.bar1=Utility.loadTexture(1024, 64, "gameScene/objects/progressbar/bar.png", mainActivity);
		this.loading=Utility.loadTexture(1024, 64, "gameScene/objects/progressbar/loading_Process.png", mainActivity);
	    this.base=Utility.loadTexture(1024, 64, "gameScene/objects/progressbar/base.png", mainActivity);
	   
	    this.leaf[0] = Utility.loadTexture(64, 64, "gameScene/background/leaf1.png", mainActivity);
	    this.leaf[1] = Utility.loadTexture(64, 64, "gameScene/background/leaf2.png", mainActivity);
	    this.leaf[2] = Utility.loadTexture(64, 64, "gameScene/background/leaf3.png", mainActivity);
	    this.leaf[3] = Utility.loadTexture(64, 64, "gameScene/background/leaf4.png", mainActivity);
	    this.leaf[4] = Utility.loadTexture(64, 64, "gameScene/background/leaf5.png", mainActivity);
	    this.quit=Utility.loadTexture(128, 128,"gameScene/objects/quit.png", mainActivity);
	    this.quitYes=Utility.loadTexture(128, 128,"gameScene/quitOption/yes.png", mainActivity);
	    this.quitNo=Utility.loadTexture(128, 128,"gameScene/quitOption/no.png", mainActivity);
	    this.quitText=Utility.loadTexture(512, 256,"gameScene/quitOption/text.png", mainActivity);
	    // The score board image comes from the gameoverscene folder but is assigned in this
	    // method. It is therefore available once loadGameTexture has run, even if
	    // loadGameOverSceneTexture has not.
	    this.scoreBoard=Utility.loadTexture(1024, 1024, "gameoverscene/scoreboard.png",mainActivity);
	    this.honeyPot=Utility.loadTiledTexture(256, 128, 2, 1,"gameScene/objects/honey.png" , mainActivity);
	    
	    // The pause overlay images come from the pause folder. pauseoption is loaded from the
	    // objects folder instead.
	    this.pause_bg=Utility.loadTexture(512, 1024, "gameScene/pause/pause_bg.png", mainActivity);
	    this.menu1=Utility.loadTexture(512, 128, "gameScene/pause/menu.png", mainActivity);
	    this.restart=Utility.loadTexture(512, 128, "gameScene/pause/restart.png", mainActivity);
	    this.paused=Utility.loadTexture(512, 128, "gameScene/pause/pause.png", mainActivity);
	    this.resume=Utility.loadTexture(512, 128, "gameScene/pause/resume.png", mainActivity);
	    this.pauseoption=Utility.loadTexture(512, 128, "gameScene/objects/pause.png", mainActivity);
	    

	    //race mode texture
	    
	    
	    this.raceincect=Utility.loadTexture(64, 64, "gameScene/racemode/insect.png", mainActivity);
	    this.raceway=Utility.loadTexture(1024, 64, "gameScene/racemode/wood_1.png", mainActivity);
	    this.wood=Utility.loadTexture(256, 128, "gameScene/racemode/wood_2.png", mainActivity);
	    
	    
	    // Message images are 512 or 1024 wide and 128 high, except smash_me, which is 256 high.
	    this.superb=Utility.loadTexture(512, 128, "gameScene/messages/superb.png", mainActivity);
	    this.smash_me=Utility.loadTexture(512, 256, "gameScene/messages/smash_me.png", mainActivity);
	    this.awsome=Utility.loadTexture(512, 128, "gameScene/messages/awesome.png", mainActivity);
	    this.extra_ordinary=Utility.loadTexture(1024, 128, "gameScene/messages/extra_ordinary.png", mainActivity);
	    this.excellent=Utility.loadTexture(1024, 128, "gameScene/messages/excellent.png", mainActivity);
	    this.combo=Utility.loadTexture(1024, 128, "gameScene/messages/combo.png", mainActivity);
	   
	    this.font=Utility.loadTiledTexture(512,64, 10,1, "gameScene/messages/fonts.png", mainActivity);
	    
	    this.different=Utility.loadTexture(256, 256, "gameScene/objects/different.png", mainActivity);
	    // The explosion sheet has the same 1024 by 1024 size as the character sheets but a 4 by 4
	    // grid.
	    this.explosion=Utility.loadTiledTexture(1024, 1024, 4, 4, "gameScene/objects/explosion.png", mainActivity);
	    
	    
	    //swipe particle texture
		this.mStreadTextureRegion=Utility.loadTiledTexture(256, 64, 3, 1,"swipe/pink_current_particle.png" , mainActivity);
	    // Like the backgrounds, the transparent overlay is loaded at the full 1024 by 1024 size.
	    this.transperent=Utility.loadTexture(1024, 1024, "gameScene/pause/transparent.png", mainActivity);

	}
	
	
	/**
	 * load all the textures from here
	 */
	public void loadAllTextures()
	{
		// The order is main menu, game, game over, home, instructions. None of these loaders reads
		// a field set by another, so the order only decides when each asset gets loaded.
		this.loadMainMenuSceneTexture();
		this.loadGameTexture();
		this.loadGameOverSceneTexture();
		this.loadHomeSceneTexture();
		this.loadInstructionTexture();
	}
	
	
	/**
	 * load instruction screen textures
	 */
	private void loadInstructionTexture() {
	 // Both instruction images are private to this class's loading path and are reached only
	 // through loadAllTextures.
	 this.instruction_Bg=Utility.loadTexture(1024, 1024, "instructions/instructions_BG.png", mainActivity);
	 this.instruction_btn=Utility.loadTexture(512, 128, "instructions/instructions_btn.png", mainActivity);
		
	}


	/**
	 * load all textures for the home screen
	 */
	private void loadHomeSceneTexture() {
		
		// The home screen title is split into three images, smash, the and insects, plus a play
		// button.
		this.smash=Utility.loadTexture(1024, 256, "homescene/smash.png", mainActivity);
		this.the=Utility.loadTexture(256, 128, "homescene/the.png", mainActivity);
		this.insectshomescene=Utility.loadTexture(1024, 256, "homescene/insects.png",mainActivity);
		this.play=Utility.loadTexture(256, 128, "homescene/play.png", mainActivity);
		
		
	}

	
	/**
	 * load all the textures for gameover screen
	 */
	public void loadGameOverSceneTexture() 
	{
	
		// Each of the three digit fonts takes the same steps. It makes a 512 by 64 atlas with
		// bilinear filtering and premultiplied alpha, cuts the image into 11 tiles in one row at
		// the atlas origin, passes those tiles with 11 characters to BitmapFont, and hands the
		// atlas to the engine's texture manager, which queues it for upload.
		final BitmapTextureAtlas mBitmapTextureAtlas =
		 new BitmapTextureAtlas(512, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		 TiledTextureRegion fontTile =
		 	BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, mainActivity, "fonts/timetextblue.png", 0, 0, 11, 1);
			 // The character array has exactly as many entries as the 11 tiles cut above: '0'
			 // through '9', then ':'.
			 this.mFontBlue = new BitmapFont(new char[]{'0','1','2','3','4','5','6','7','8','9',':'}, fontTile);
			mainActivity.getEngine().getTextureManager().loadTexture(mBitmapTextureAtlas);
			mainActivity.getEngine().getTextureManager().loadTexture(mBitmapTextureAtlas);


			 final BitmapTextureAtlas mBitmapTextureAtlas1 =
					 new BitmapTextureAtlas(512, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					 TiledTextureRegion fontTile1 =
					 	BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas1, mainActivity, "fonts/timetextgreen.png", 0, 0, 11, 1);
						 // The green font takes the same steps as the blue one, with its own atlas
						 // and image.
						 this.mFontGreen = new BitmapFont(new char[]{'0','1','2','3','4','5','6','7','8','9',':'}, fontTile1);
						mainActivity.getEngine().getTextureManager().loadTexture(mBitmapTextureAtlas1);
						mainActivity.getEngine().getTextureManager().loadTexture(mBitmapTextureAtlas1);
						
						final BitmapTextureAtlas mBitmapTextureAtlas2 =
								 new BitmapTextureAtlas(512, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
								 TiledTextureRegion fontTile2 =
								 	BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas2, mainActivity, "fonts/timetextyellow.png", 0, 0, 11, 1);
									 // The yellow font also gets a separate atlas, so each
									 // colour's atlas is handed to the texture manager on its own.
									 this.mFontYellow = new BitmapFont(new char[]{'0','1','2','3','4','5','6','7','8','9',':'}, fontTile2);
									mainActivity.getEngine().getTextureManager().loadTexture(mBitmapTextureAtlas2);
									
	    // The game over labels and buttons go through Utility, like the other screens.
	    this.insects=Utility.loadTexture(256, 64, "gameoverscene/labels/insects_txt.png",mainActivity);
	    this.highscorelbl=Utility.loadTexture(256, 64, "gameoverscene/labels/best_score.png", mainActivity);
	    this.highscorelbl1=Utility.loadTexture(256, 64, "gameoverscene/labels/best_score_1.png", mainActivity);
	    this.time=Utility.loadTexture(256, 64, "gameoverscene/labels/time.png", mainActivity);
	    this.replay=Utility.loadTexture(128, 128, "gameoverscene/replay.png", mainActivity);
	    this.menu=Utility.loadTexture(128, 128, "gameoverscene/menu.png", mainActivity);
	    // The sparrow sheet is the only tiled region loaded through Utility in this method, at
	    // 1024 by 1024 with grid counts of 6 and 4.
	    this.sparrow=Utility.loadTiledTexture(1024, 1024, 6, 4, "gameoverscene/sparrow.png", mainActivity);
	    this.new_record=Utility.loadTexture(512, 64, "gameoverscene/new_record.png", mainActivity);
	    
	    
	}
	
	
	
	/**
	 * load all textures for the main menu screen
	 */
	public void loadMainMenuSceneTexture()
	{

	 // The sound toggle is loaded as a tiled region with grid counts of 2 and 1, unlike the plain
	 // regions after it.
	 this.music=Utility.loadTiledTexture(256, 128, 2, 1, "mainMenuScene/sound.png", mainActivity);
     this.home=Utility.loadTexture(128, 128, "mainMenuScene/buttons/home.png", mainActivity);
     this.rope=Utility.loadTexture(32, 1024, "mainMenuScene/rope.png", mainActivity);
     
     
     // The four game modes and the three row-count choices are all 1024 by 128 images, so these
     // seven menu items share one size.
     this.surviverMode=Utility.loadTexture(1024, 128, "mainMenuScene/survival.png", mainActivity);
     this.zenMode=Utility.loadTexture(1024, 128, "mainMenuScene/zen.png", mainActivity);
     this.blitzMode=Utility.loadTexture(1024, 128, "mainMenuScene/blitz.png", mainActivity);
     this.raceMode=Utility.loadTexture(1024, 128, "mainMenuScene/race.png", mainActivity);
     
     this.rows_3=Utility.loadTexture(1024, 128, "mainMenuScene/3_rows.png", mainActivity);
     this.rows_4=Utility.loadTexture(1024, 128, "mainMenuScene/4_rows.png", mainActivity);
     this.rows_5=Utility.loadTexture(1024, 128, "mainMenuScene/5_rows.png", mainActivity);
     
     

	}
	
}
