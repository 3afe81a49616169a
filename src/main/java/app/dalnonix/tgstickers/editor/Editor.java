package app.dalnonix.tgstickers.editor;

import android.graphics.Point;

import app.editor.overlay.Overlay;

import g.m.e_2;

import kotlinx.coroutines.flow.MutableStateFlow;

import toothpick.InjectConstructor;

@InjectConstructor
public final class Editor {

    /**
     * Each Editor owns its own state; point starts at (0, 0) and step stays null until assigned.
     */
    public final EditorState state = new EditorState();

    public final MutableStateFlow<e_2<Overlay>> steps;

    public Editor(MutableStateFlow<e_2<Overlay>> steps) {
        this.steps = steps;
    }

    public final class EditorState {
        public Point point = new Point(0, 0);
        public Overlay step;
    }
}
