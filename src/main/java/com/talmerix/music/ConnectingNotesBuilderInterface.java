package com.talmerix.music;

/**
 * Builds embellished connecting notes between notes.
 */
public interface ConnectingNotesBuilderInterface
{

    /**
     * Constructs and returns a new NRIList to connect note1 to note2 with some embelished melody.
     *
     * @param mi                    the music section being built
     * @param curMusicSectionNumber the current music section number
     * @param note1                 the first note to embelish to note2
     * @param note2                 the second note to embelish
     * @param note3                 the note following note2
     * @return a new NRIList that embelishes note1 to note2
     */
    public NRIList embellishConnectingNote( MusicSectionInfo mi, int curMusicSectionNumber, NoteAndRestInfo note1, NoteAndRestInfo note2, NoteAndRestInfo note3 );
}
