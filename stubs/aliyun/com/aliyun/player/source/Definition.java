// Stand-in for the Aliyun player SDK's Definition: the stream definitions a vid source may ask for.
package com.aliyun.player.source;

public enum Definition { DEFINITION_AUTO }
