package app.dalnonix.tgstickers.editor;

import android.graphics.Point;

import app.editor.overlay.Overlay;

import java.util.ArrayList;

import kotlinx.coroutines.flow.MutableStateFlow;

import toothpick.InjectConstructor;

@InjectConstructor
public final class Editor {

    /**
     * Each Editor owns its own state; touchPoint starts at (0, 0) and position stays null until assigned.
     */
    public final EditorState state = new EditorState();

    public final MutableStateFlow<ArrayList<Overlay>> steps;

    public Editor(MutableStateFlow<ArrayList<Overlay>> steps) {
        this.steps = steps;
    }

    public final class EditorState {
        public Point touchPoint = new Point(0, 0);
        public Overlay position;
    }
}
