/*
 * Opens one 64 × 64 display before all tests and destroys it after them. Covers sprite and
 * TrueType fonts, a shader that compiles, links and takes uniforms, and drawing a button with no
 * text.
 */
package net.brarevel.ge.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.brarevel.ge.component.Button;
import net.brarevel.ge.component.ComponentHandler;
import net.brarevel.ge.gui.CustomFont;
import net.brarevel.ge.gui.SpriteFont;
import net.brarevel.ge.shader.Shader;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.opengl.ARBShaderObjects;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;
import org.newdawn.slick.Graphics;

/** Fonts and shaders need an OpenGL context: a small window under Xvfb. */
class OpenGLTest {

    @BeforeAll
    static void openWindow() throws Exception {
        Display.setDisplayMode(new DisplayMode(64, 64));
        Display.create();
    }

    @AfterAll
    static void closeWindow() {
        Display.destroy();
    }

    @Test
    void fontsLoadAndMeasureText() throws Exception {
        // The subclass loads no extra fonts; the test then expects the "exp", "8bit" and "plain"
        // sprite fonts to be there.
        new FontManager() {
            public void loadSpriteFonts() { }
            public void loadCustomFonts() { }
        };
        SpriteFont exp = FontManager.getSpriteFont("exp");
        assertNotNull(FontManager.getSpriteFont("8bit"));
        // "plain" has 8 px cells.
        assertEquals(8, FontManager.getSpriteFont("plain").getWidth());

        // 'a' takes a whole 10 px cell, 'e' one less, and upper case is read as lower case.
        assertEquals(19, exp.getWidth("aE", 1, 0));
        // The expected 10 is the cell of 'a' alone, so the text after the newline adds nothing to
        // the width.
        assertEquals(10, exp.getWidth("a\nlonger", 1, 0));

        // This needs DejaVu Sans installed at this system path.
        CustomFont dejavu = new CustomFont("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf", 16, false);
        assertTrue(dejavu.getWidth("Hello") > dejavu.getWidth("Hi"));
        // A 16 point font is expected to be at least 16 px high.
        assertTrue(dejavu.getHeight() >= 16);
    }

    @Test
    void aShaderCompilesLinksAndTakesUniforms(@TempDir Path dir) throws Exception {
        Path vert = Files.writeString(dir.resolve("a.vert"), "void main() {\n gl_Position = ftransform();\n}");
        // Both uniforms feed the output colour, so the GLSL compiler keeps them and their
        // locations exist.
        Path frag = Files.writeString(dir.resolve("a.frag"),
                "uniform vec2 size;\nuniform float level;\nvoid main() {\n gl_FragColor = vec4(size, level, 1.0);\n}");
        Shader shader = new Shader(vert.toString(), frag.toString());
        int program = shader.getProgram();
        assertEquals(GL11.GL_TRUE,
                ARBShaderObjects.glGetObjectParameteriARB(program, ARBShaderObjects.GL_OBJECT_LINK_STATUS_ARB));

        shader.begin();
        shader.uniform1f("level", 0.5f);
        shader.uniform2f("size", 1f, 2f);
        // Setting the uniforms while the program is bound must raise no GL error.
        assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());
        assertTrue(GL20.glGetUniformLocation(program, "level") >= 0);
        shader.release();
        // After release the program id reads as 0.
        assertEquals(0, shader.getProgram());

        // A vertex file that does not exist gives program 0 instead of an exception.
        assertEquals(0, new Shader(dir.resolve("none.vert").toString(), frag.toString()).getProgram());
    }

    @Test
    void aButtonWithoutTextIsDrawn() {
        ComponentHandler handler = new ComponentHandler();
        handler.addComponent(new Button("blank", 0, 0, 20, 10));
        // The test passes if drawing into a 64 × 64 Graphics throws nothing.
        handler.render(new Graphics(64, 64));
    }
}
