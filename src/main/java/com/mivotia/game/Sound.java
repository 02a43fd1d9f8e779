/*
 * Wraps one internal audio file as either a libGDX Sound or a streamed Music, chosen by isMusic,
 * so only one of the two fields is set. Both play methods read SoundManager's volume and do
 * nothing at zero or below.
 */
package com.mivotia.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

public class Sound {

    public com.badlogic.gdx.audio.Sound   sound = null;
    public Music             music = null;
    public boolean running = false;
    public boolean isLocked = false;
    public float lastTime = 0;
    public String soundName = "";
    public boolean loop;
    public int type = 0;

    public Sound(String file, boolean isLoop, boolean isDefault, int type, boolean isMusic){
        this.type = type;
        this.soundName = file;
        this.loop = isLoop;
        if(!isMusic) {
            sound = Gdx.audio.newSound(Gdx.files.internal(soundName));
        }else{
            music = Gdx.audio.newMusic(Gdx.files.internal(soundName));
            music.setLooping(isLoop);
        }
    }

    public com.badlogic.gdx.audio.Sound getSound(){
        return this.sound;
    }

    public Music getMusic(){
        return this.music;
    }

    public void soundStop(){
        sound.stop();
    }

    public void musicStop(){
        music.stop();
    }

    public void soundPlay(){
        float volume = SoundManager.getInstance().getVolume();
        if(volume <= 0){
            return ;
        }
        // Type 1 sounds are forced to 0.05 volume while GameEngine reports the start menu.
        if(GameEngine.getInstance().isInMenuStart() && this.type == 1){//soundInMenu
            volume = 0.05f;
        }

        try {
            // Stopping first makes each call restart the sound rather than layer another instance
            // on top.
            sound.stop();
            if (loop) {
                sound.loop(volume);
            } else {
                sound.play(volume);
            }
        }catch(Exception e){
            System.out.println("EROR soundPlay");
        }
    }

    public void musicPlay(){
        float volume = SoundManager.getInstance().getVolume();
        if(volume <= 0){
            return ;
        }
        if(GameEngine.getInstance().isInMenuStart() && this.type == 1){

        }
        try {
            // Music keeps playing if it is already running; the volume only gates playback and is
            // never applied to it.
            if(!this.music.isPlaying()) {
                this.music.play();
            }
        }catch(Exception e){
            System.out.println("EROR musicPlay");
        }
    }


}
