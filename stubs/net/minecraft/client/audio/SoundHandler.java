// Stand-in for Minecraft 1.8.9's SoundHandler: plays only an event that its domain's sounds.json
// lists, and keeps what it played.
package net.minecraft.client.audio;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonParser;

import net.minecraft.util.ResourceLocation;

public class SoundHandler {
    public final List<String> played = new ArrayList<String>();

    public void func_147682_a(ISound sound) {
        ResourceLocation event = sound.func_147650_b();
        InputStream in = SoundHandler.class.getResourceAsStream("/assets/" + event.func_110624_b() + "/sounds.json");
        if (in != null && JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().has(event.func_110623_a()))
            played.add(event.toString());
        else
            System.out.println("Unable to play unknown soundEvent: " + event);
    }
}
