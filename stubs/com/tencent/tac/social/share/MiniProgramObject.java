// Stand-in for the Tencent TAC social SDK: a shared mini program (no channel here supports it).
package com.tencent.tac.social.share;

public class MiniProgramObject extends Attachment {
}
