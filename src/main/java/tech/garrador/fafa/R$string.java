/*
 * Holds a fixed table of named int constants and nothing else: there is no logic, no mutable state
 * and no required call order, so callers just read a field such as app_name and pass the number
 * on. The values start at 0x7f110000 and rise by one per field in the order written, and that
 * order follows the character codes of the names, with upper case ahead of lower case. Every field
 * is a static final int with a literal initializer, so javac copies the number into each class
 * that reads it, and a changed value only reaches callers once they are recompiled. The private
 * constructor at the end keeps the class from being instantiated.
 */
package tech.garrador.fafa;

/**
 * Being final, and having only a private constructor, the type works purely as a namespace: code
 * writes R$string.app_name and never holds an instance. The dollar sign is an ordinary identifier
 * character to javac, so references must spell the class name with it exactly. Written as
 * R.string, a reference would instead look for a member named string inside a type called R.
 * Reading one of these fields does not trigger class initialization, because the language treats a
 * static final int with a constant initializer as a constant variable.
 */
public final class R$string {
  /**
   * Base of the numbering: 0x7f110000 is 2131820544 in decimal. Each later field adds its distance
   * from here, so a number seen in a log can be placed by subtracting this base. For example,
   * 0x7f110267 − 0x7f110000 = 0x267 = 615, which is the value of app_name. This name comes first
   * because "TUIKir" and "TUIKit" differ at the sixth character, and 'r' has a lower code than
   * 't'.
   */
  public static final int TUIKirErrorSVRFriendAccountNotFoundEx = 0x7f110000;

  /**
   * Upper-case letters sort before lower-case ones throughout this table. That is why the
   * all-capital ERROR in this name puts it ahead of every TUIKitError name, at 0x7f110001. Because
   * the numbers run in one-step sorted order, inserting a new name at its sorted place would push
   * every later value up by one.
   */
  public static final int TUIKitERRORSDKNetResetByPeer = 0x7f110001;

  /**
   * These are bare ints with no enum or wrapper type behind them, so the compiler cannot tell one
   * kind of int from another. A method that expects one of these will equally accept any unrelated
   * int, and the value 0x7f110002 carries nothing at run time that links it back to the name
   * TUIKitErrorAutoLoginNeedUserSig.
   */
  public static final int TUIKitErrorAutoLoginNeedUserSig = 0x7f110002;

  /**
   * Since each name is a compile-time constant, a mistyped reference such as one letter off from
   * TUIKitErrorBindFaildIsBinding is rejected when compiling, rather than quietly yielding some
   * other number. The pair of BindFaild names takes 0x7f110003 and 0x7f110004, ordered by the
   * letters "Is" versus "Reg".
   */
  public static final int TUIKitErrorBindFaildIsBinding = 0x7f110003;

  public static final int TUIKitErrorBindFaildRegTimeout = 0x7f110004;

  /**
   * This value can appear directly as a case label in a switch over an int, because case labels
   * must be constant expressions and this one is the literal 0x7f110005. Two labels taken from
   * this table cannot collide in one switch, since the values only increase down the list and no
   * number is repeated.
   */
  public static final int TUIKitErrorCrossThread = 0x7f110005;

  public static final int TUIKitErrorDatabaseOperateFailed = 0x7f110006;

  public static final int TUIKitErrorEmptyFile = 0x7f110007;

  public static final int TUIKitErrorEnableUserStatusOnConsole = 0x7f110008;

  public static final int TUIKitErrorExpiredSessionNode = 0x7f110009;

  /**
   * Hexadecimal continues past nine with the letters a to f. Offset ten is therefore written
   * 0x7f11000a here, offset fifteen is 0x7f11000f at TUIKitErrorFileTransNoServer, and offset
   * sixteen rolls over to 0x7f110010 at TUIKitErrorFileTransUploadFailed.
   */
  public static final int TUIKitErrorFileNotFound = 0x7f11000a;

  public static final int TUIKitErrorFileOpenFailed = 0x7f11000b;

  public static final int TUIKitErrorFileTooLarge = 0x7f11000c;

  public static final int TUIKitErrorFileTransAuthFailed = 0x7f11000d;

  public static final int TUIKitErrorFileTransDownloadFailed = 0x7f11000e;

  public static final int TUIKitErrorFileTransNoServer = 0x7f11000f;

  public static final int TUIKitErrorFileTransUploadFailed = 0x7f110010;

  /**
   * A name that extends another name sorts directly after it, because the shorter string is a
   * prefix. TUIKitErrorFileTransUploadFailed gets 0x7f110010 and this longer name gets 0x7f110011.
   * The two numbers are related only by that adjacency, so neither can be computed from the other.
   */
  public static final int TUIKitErrorFileTransUploadFailedNotImage = 0x7f110011;

  public static final int TUIKitErrorFriendshipProxyLocalCheckErr = 0x7f110012;

  public static final int TUIKitErrorFriendshipProxySyncedFail = 0x7f110013;

  public static final int TUIKitErrorFriendshipProxySyncing = 0x7f110014;

  /**
   * To search for one of these in decimal, add the offset to 2131820544. For example, 0x7f110015
   * is 2131820544 + 21 = 2131820565, and the next field is 2131820566. The high byte 0x7f is below
   * 0x80, so none of these values sets the sign bit, and none prints as negative when shown as a
   * signed int.
   */
  public static final int TUIKitErrorGroupInvalidField = 0x7f110015;

  public static final int TUIKitErrorGroupStoreageDisabled = 0x7f110016;

  public static final int TUIKitErrorHTTPRequestFailed = 0x7f110017;

  public static final int TUIKitErrorIOOperateFaild = 0x7f110018;

  public static final int TUIKitErrorInProcess = 0x7f110019;

  /**
   * The six TUIKitErrorInvalid names occupy 0x7f11001a through 0x7f11001f. They are ordered
   * Converation, Identifier, Json, MsgElem, Parameters, SDKObject, according to the letters after
   * "Invalid". Neighbouring names differ only in that suffix, so a lookup has to match the whole
   * name.
   */
  public static final int TUIKitErrorInvalidConveration = 0x7f11001a;

  public static final int TUIKitErrorInvalidIdentifier = 0x7f11001b;

  public static final int TUIKitErrorInvalidJson = 0x7f11001c;

  public static final int TUIKitErrorInvalidMsgElem = 0x7f11001d;

  /**
   * Several names end in InvalidParameters, and each has its own number: this one is 0x7f11001e,
   * TUIKitErrorSVRFriendshipInvalidParameters is 0x7f11009f,
   * TUIKitErrorSVRProfileInvalidParameters is 0x7f1100e1, TUIKitErrorSVRResInvalidParameters is
   * 0x7f1100eb and TUIkitErrorSVRAccountINvalidParameters is 0x7f11011a. A test against one of
   * them will not match the others.
   */
  public static final int TUIKitErrorInvalidParameters = 0x7f11001e;

  public static final int TUIKitErrorInvalidSDKObject = 0x7f11001f;

  public static final int TUIKitErrorLackUGExt = 0x7f110020;

  public static final int TUIKitErrorLoadGrpInfoFailed = 0x7f110021;

  public static final int TUIKitErrorLoadMsgFailed = 0x7f110022;

  /**
   * The order here comes from characters, not meaning. "LoggedOut" sorts before "Login" because
   * the fourth letters compare 'g' against 'i'. So this name takes 0x7f110023, and
   * TUIKitErrorLoginAuthFailed follows at 0x7f110024.
   */
  public static final int TUIKitErrorLoggedOutBeforeLoginFinished = 0x7f110023;

  public static final int TUIKitErrorLoginAuthFailed = 0x7f110024;

  public static final int TUIKitErrorLoginKickedOffByOther = 0x7f110025;

  public static final int TUIKitErrorLoginOpenMsgRspParseFailed = 0x7f110026;

  public static final int TUIKitErrorLoginOpenMsgTimeout = 0x7f110027;

  /**
   * Four names that all end in "Sig" plus a form of expire each hold a separate number: this one
   * is 0x7f110028, TUIKitErrorSVRAccountUserSigExpired is 0x7f11007b, TUIKitErrorUserSigExpired is
   * 0x7f110116, and tuicalling_user_sig_expired is 0x7f1106fa. Code that maps a condition to text
   * has to pick one of them by name.
   */
  public static final int TUIKitErrorLoginSigExpire = 0x7f110028;

  public static final int TUIKitErrorLoginTlsRspParseFailed = 0x7f110029;

  /**
   * TUIKitErrorLoginTlsRspParseFailed comes just before this name because, after "LoginT", 'l'
   * sorts ahead of 's'. The separately named TUIKitErrorTLSDecrypt sits much lower, at 0x7f11010a,
   * so that number and this one's 0x7f11002a are not interchangeable.
   */
  public static final int TUIKitErrorLoginTslDecryptFailed = 0x7f11002a;

  public static final int TUIKitErrorNeverConnectAfterLaunch = 0x7f11002b;

  public static final int TUIKitErrorNoPreviousLogin = 0x7f11002c;

  public static final int TUIKitErrorNotLogin = 0x7f11002d;

  public static final int TUIKitErrorOpenBDHBase = 0x7f11002e;

  public static final int TUIKitErrorOutOfMemory = 0x7f11002f;

  /**
   * The six TUIKitErrorPacketFail names fill 0x7f110030 through 0x7f110035. They run ReqNoAuth,
   * ReqNoNet, RespNoNet, RespTimeout, SSOErr, Unknown, purely by spelling. Unknown lands last only
   * because 'U' is the highest of those first letters, not because the table gives it any special
   * role.
   */
  public static final int TUIKitErrorPacketFailReqNoAuth = 0x7f110030;

  public static final int TUIKitErrorPacketFailReqNoNet = 0x7f110031;

  public static final int TUIKitErrorPacketFailRespNoNet = 0x7f110032;

  public static final int TUIKitErrorPacketFailRespTimeout = 0x7f110033;

  public static final int TUIKitErrorPacketFailSSOErr = 0x7f110034;

  public static final int TUIKitErrorPacketFailUnknown = 0x7f110035;

  public static final int TUIKitErrorParseResponseFaild = 0x7f110036;

  public static final int TUIKitErrorQALNoShortConneAvailable = 0x7f110037;

  public static final int TUIKitErrorReqContentAttach = 0x7f110038;

  public static final int TUIKitErrorReqFailed = 0x7f110039;

  /**
   * "ReqInvaidReq" sorts ahead of "ReqInvalidCookie" because at the sixth letter after "Req", 'd'
   * comes before 'l'. That gives this name 0x7f11003a and ReqInvalidCookie 0x7f11003b.
   */
  public static final int TUIKitErrorReqInvaidReq = 0x7f11003a;

  public static final int TUIKitErrorReqInvalidCookie = 0x7f11003b;

  public static final int TUIKitErrorReqInvalidSign = 0x7f11003c;

  public static final int TUIKitErrorReqKickOff = 0x7f11003d;

  /**
   * Every name with the prefix TUIKitErrorReq followed by an upper-case letter comes before the
   * TUIKitErrorRequest names, because 'S' at ReqServiceSuspend sorts ahead of the 'u' in
   * "Request". As a result, TUIKitErrorReqNoNetOnReq is 0x7f11003e while the similar
   * TUIKitErrorRequestNoNetOnReq is 0x7f110042.
   */
  public static final int TUIKitErrorReqNoNetOnReq = 0x7f11003e;

  public static final int TUIKitErrorReqNoNetOnResp = 0x7f11003f;

  public static final int TUIKitErrorReqOnverLoaded = 0x7f110040;

  public static final int TUIKitErrorReqServiceSuspend = 0x7f110041;

  /**
   * This name resembles TUIKitErrorReqOnverLoaded, yet this one is 0x7f110044 and that one is
   * 0x7f110040. The two prefixes place them four slots apart, with ReqServiceSuspend and two
   * Request names between them.
   */
  public static final int TUIKitErrorRequestNoNetOnReq = 0x7f110042;

  public static final int TUIKitErrorRequestNoNetOnRsp = 0x7f110043;

  public static final int TUIKitErrorRequestOnverLoaded = 0x7f110044;

  /**
   * Here an upper-case 'S' in "FriendShip" sorts before the lower-case 's' in "Friendship". This
   * name therefore gets 0x7f110045, ahead of TUIKitErrorSDKFriendshipFriendGroupEmpty at
   * 0x7f110046, even though the rest of its spelling would place it later.
   */
  public static final int TUIKitErrorSDKFriendShipInvalidProfileKey = 0x7f110045;

  public static final int TUIKitErrorSDKFriendshipFriendGroupEmpty = 0x7f110046;

  public static final int TUIKitErrorSDKFriendshipInvalidAddRemark = 0x7f110047;

  public static final int TUIKitErrorSDKFriendshipInvalidAddSource = 0x7f110048;

  public static final int TUIKitErrorSDKFriendshipInvalidAddWording = 0x7f110049;

  /**
   * The TUIKitErrorSDKGroup names take 0x7f11004a through 0x7f110053, running from InvalidFaceURL
   * to MemberCountLimit. TUIKitErrorSVRGroupMemberCountLimit is a separate constant at 0x7f1100b4,
   * so the SDK and SVR forms of the same suffix never share a value.
   */
  public static final int TUIKitErrorSDKGroupInvalidFaceURL = 0x7f11004a;

  public static final int TUIKitErrorSDKGroupInvalidID = 0x7f11004b;

  public static final int TUIKitErrorSDKGroupInvalidIntroduction = 0x7f11004c;

  public static final int TUIKitErrorSDKGroupInvalidName = 0x7f11004d;

  public static final int TUIKitErrorSDKGroupInvalidNameCard = 0x7f11004e;

  public static final int TUIKitErrorSDKGroupInvalidNotification = 0x7f11004f;

  public static final int TUIKitErrorSDKGroupInviteNoMember = 0x7f110050;

  public static final int TUIKitErrorSDKGroupInviteSuperDeny = 0x7f110051;

  public static final int TUIKitErrorSDKGroupJoinPrivateGroupDeny = 0x7f110052;

  public static final int TUIKitErrorSDKGroupMemberCountLimit = 0x7f110053;

  /**
   * TUIKitErrorSDKHadInit at 0x7f110054 and TUIKitErrorSDKNotInit at 0x7f110068 are far apart,
   * because the whole SDKNet group sorts between "Had" and "Not". Four more init-related names sit
   * elsewhere: TUIKitErrorTLSSDKInit at 0x7f11010b, TUIKitErrorTLSSDKNotInitialized at 0x7f11010c,
   * TUIKitErrorTLSSDKUninit at 0x7f110110 and TUIKitErrorSVRInitCoreFail at 0x7f1100c4.
   */
  public static final int TUIKitErrorSDKHadInit = 0x7f110054;

  public static final int TUIKitErrorSDKMsgKeyReqDifferRsp = 0x7f110055;

  /**
   * The TUIKitErrorSDKNet names run from here, at 0x7f110056, to WaitSendTimeout at 0x7f110067.
   * TUIKitERRORSDKNetResetByPeer is not part of this run: its capital ERROR moved it up to
   * 0x7f110001.
   */
  public static final int TUIKitErrorSDKNetAllreadyConn = 0x7f110056;

  public static final int TUIKitErrorSDKNetAuthInvalid = 0x7f110057;

  public static final int TUIKitErrorSDKNetCompressFailed = 0x7f110058;

  public static final int TUIKitErrorSDKNetConnRefuse = 0x7f110059;

  public static final int TUIKitErrorSDKNetConnTimeout = 0x7f11005a;

  public static final int TUIKitErrorSDKNetConnectReset = 0x7f11005b;

  public static final int TUIKitErrorSDKNetDecodeFailed = 0x7f11005c;

  public static final int TUIKitErrorSDKNetDisconnect = 0x7f11005d;

  public static final int TUIKitErrorSDKNetEncodeFailed = 0x7f11005e;

  public static final int TUIKitErrorSDKNetFreqLimit = 0x7f11005f;

  public static final int TUIKitErrorSDKNetHostGetAddressFailed = 0x7f110060;

  public static final int TUIKitErrorSDKNetNetUnreach = 0x7f110061;

  /**
   * An upper-case 'O' sorts before a lower-case 'o', so "SOcket" precedes "Socket". This gives the
   * name 0x7f110062, and TUIKitErrorSDKNetSocketNoBuff 0x7f110063.
   */
  public static final int TUIKitErrorSDKNetSOcketInvalid = 0x7f110062;

  public static final int TUIKitErrorSDKNetSocketNoBuff = 0x7f110063;

  public static final int TUIKitErrorSDKNetUncompressFaile = 0x7f110064;

  public static final int TUIKitErrorSDKNetWaitAckTimeut = 0x7f110065;

  public static final int TUIKitErrorSDKNetWaitInQueueTimeout = 0x7f110066;

  public static final int TUIKitErrorSDKNetWaitSendTimeout = 0x7f110067;

  /**
   * "SDKNo" sorts after every "SDKNe" name because 'e' comes before 'o'. That is why
   * TUIKitErrorSDKNotInit follows the last SDKNet name, at 0x7f110068, instead of sitting next to
   * TUIKitErrorSDKHadInit.
   */
  public static final int TUIKitErrorSDKNotInit = 0x7f110068;

  public static final int TUIKitErrorSDKSVRSSOConnectLimit = 0x7f110069;

  public static final int TUIKitErrorSDKSVRSSOVCode = 0x7f11006a;

  /**
   * The lower-case 'n' in "SDKnet" puts this name after every "SDK" name that continues with a
   * capital letter, including TUIKitErrorSDKSVRSSOVCode at 0x7f11006a. It also separates this name
   * from the SDKNet group it otherwise resembles, and it takes 0x7f11006b.
   */
  public static final int TUIKitErrorSDKnetReqCountLimit = 0x7f11006b;

  /**
   * Digits sort before letters. After "SVRA", the '2' here ranks below the 'c' of "Account", so
   * the two A2 names take 0x7f11006c and 0x7f11006d, ahead of the SVRAccount group that starts at
   * 0x7f11006e.
   */
  public static final int TUIKitErrorSVRA2DownInvalid = 0x7f11006c;

  public static final int TUIKitErrorSVRA2UpInvalid = 0x7f11006d;

  public static final int TUIKitErrorSVRAccountAdminRequired = 0x7f11006e;

  public static final int TUIKitErrorSVRAccountBlackList = 0x7f11006f;

  public static final int TUIKitErrorSVRAccountCountLimit = 0x7f110070;

  public static final int TUIKitErrorSVRAccountFreqLimit = 0x7f110071;

  public static final int TUIKitErrorSVRAccountInternalError = 0x7f110072;

  public static final int TUIKitErrorSVRAccountInternalTimeout = 0x7f110073;

  public static final int TUIKitErrorSVRAccountInvalidCount = 0x7f110074;

  public static final int TUIKitErrorSVRAccountInvalidUserSig = 0x7f110075;

  public static final int TUIKitErrorSVRAccountLowSDKVersion = 0x7f110076;

  public static final int TUIKitErrorSVRAccountNotFound = 0x7f110077;

  public static final int TUIKitErrorSVRAccountSecRstr = 0x7f110078;

  public static final int TUIKitErrorSVRAccountUserSigCheckFailed = 0x7f110079;

  /**
   * The SVRAccountUserSig names fill 0x7f110079 through 0x7f110080 and are ordered by what follows
   * "UserSig": CheckFailed, Empty, Expired, MismatchId, MismatchPublicKey, MismatchSdkAppid,
   * PublicKeyNotFound, SdkAppidNotFount. Among the Mismatch names, "Id" comes before "PublicKey"
   * and "SdkAppid" because 'I' is lower than 'P' and 'S'.
   */
  public static final int TUIKitErrorSVRAccountUserSigEmpty = 0x7f11007a;

  public static final int TUIKitErrorSVRAccountUserSigExpired = 0x7f11007b;

  public static final int TUIKitErrorSVRAccountUserSigMismatchId = 0x7f11007c;

  public static final int TUIKitErrorSVRAccountUserSigMismatchPublicKey = 0x7f11007d;

  public static final int TUIKitErrorSVRAccountUserSigMismatchSdkAppid = 0x7f11007e;

  public static final int TUIKitErrorSVRAccountUserSigPublicKeyNotFound = 0x7f11007f;

  public static final int TUIKitErrorSVRAccountUserSigSdkAppidNotFount = 0x7f110080;

  /**
   * "Commom" sorts ahead of "Common" because, at the sixth letter, 'm' comes before 'n'. This
   * single name therefore takes 0x7f110081, before all the SVRCommon names that start at
   * 0x7f110082.
   */
  public static final int TUIKitErrorSVRCommomReqJsonParseFailed = 0x7f110081;

  public static final int TUIKitErrorSVRCommonBodySizeLimit = 0x7f110082;

  public static final int TUIKitErrorSVRCommonExchangeAccountTimeout = 0x7f110083;

  public static final int TUIKitErrorSVRCommonIDNotAdmin = 0x7f110084;

  public static final int TUIKitErrorSVRCommonInvalidAccount = 0x7f110085;

  public static final int TUIKitErrorSVRCommonInvalidHttpUrl = 0x7f110086;

  public static final int TUIKitErrorSVRCommonInvalidIdFormat = 0x7f110087;

  public static final int TUIKitErrorSVRCommonInvalidRes = 0x7f110088;

  public static final int TUIKitErrorSVRCommonInvalidSdkappid = 0x7f110089;

  public static final int TUIKitErrorSVRCommonInvalidService = 0x7f11008a;

  public static final int TUIKitErrorSVRCommonReqForbidden = 0x7f11008b;

  public static final int TUIKitErrorSVRCommonReqFreqLimit = 0x7f11008c;

  public static final int TUIKitErrorSVRCommonRequestTimeout = 0x7f11008d;

  public static final int TUIKitErrorSVRCommonRestFreqLimit = 0x7f11008e;

  public static final int TUIKitErrorSVRCommonRspJsonParseFailed = 0x7f11008f;

  /**
   * Case alone decides the order of these near twins. "SDkappid", with a capital 'D', precedes
   * "Sdkappid", with a lower-case 'd', so this name is 0x7f110090,
   * TUIKitErrorSVRCommonSdkappidFreqLimit is 0x7f110091, and TUIKitErrorSVRCommonSdkappidMiss is
   * 0x7f110092.
   */
  public static final int TUIKitErrorSVRCommonSDkappidForbidden = 0x7f110090;

  public static final int TUIKitErrorSVRCommonSdkappidFreqLimit = 0x7f110091;

  public static final int TUIKitErrorSVRCommonSdkappidMiss = 0x7f110092;

  /**
   * Three SensitiveText names each carry their own number: SVRCommon at 0x7f110093, SVRFriendship
   * at 0x7f1100a5 and SVRProfile at 0x7f1100e4. Picking one by its group word is the only way to
   * get the intended value.
   */
  public static final int TUIKitErrorSVRCommonSensitiveText = 0x7f110093;

  /**
   * The names that end in AccountNotFound are spread across the table by their group word:
   * TUIKirErrorSVRFriendAccountNotFoundEx at 0x7f110000, SVRAccount at 0x7f110077, SVRFriendship
   * at 0x7f110094 (this one), SVRGroup at 0x7f1100a8 and SVRProfile at 0x7f1100de.
   */
  public static final int TUIKitErrorSVRFriendshipAccountNotFound = 0x7f110094;

  public static final int TUIKitErrorSVRFriendshipAddFriendDeny = 0x7f110095;

  public static final int TUIKitErrorSVRFriendshipAddFriendSecRstr = 0x7f110096;

  public static final int TUIKitErrorSVRFriendshipAdminRequired = 0x7f110097;

  public static final int TUIKitErrorSVRFriendshipAllowTypeDenyAny = 0x7f110098;

  public static final int TUIKitErrorSVRFriendshipAllowTypeNeedConfirm = 0x7f110099;

  /**
   * "BlackList" and "Blacklist" appear in different names, and each name has its own number:
   * SVRAccountBlackList is 0x7f11006f, SVRFriendshipBlacklistLimit is 0x7f11009a,
   * SVRFriendshipInPeerBlackList is 0x7f11009d, SVRFriendshipInSelfBlacklist is 0x7f11009e and
   * SVRMsgInPeerBlackList is 0x7f1100c9. The case of the letters matters when typing a reference.
   */
  public static final int TUIKitErrorSVRFriendshipBlacklistLimit = 0x7f11009a;

  public static final int TUIKitErrorSVRFriendshipDelFriendSecRstr = 0x7f11009b;

  public static final int TUIKitErrorSVRFriendshipGroupCountLimit = 0x7f11009c;

  public static final int TUIKitErrorSVRFriendshipInPeerBlackList = 0x7f11009d;

  public static final int TUIKitErrorSVRFriendshipInSelfBlacklist = 0x7f11009e;

  public static final int TUIKitErrorSVRFriendshipInvalidParameters = 0x7f11009f;

  public static final int TUIKitErrorSVRFriendshipInvalidSdkAppid = 0x7f1100a0;

  public static final int TUIKitErrorSVRFriendshipNetTimeout = 0x7f1100a1;

  public static final int TUIKitErrorSVRFriendshipPeerFriendLimit = 0x7f1100a2;

  public static final int TUIKitErrorSVRFriendshipPendencyLimit = 0x7f1100a3;

  public static final int TUIKitErrorSVRFriendshipPendencyNotFound = 0x7f1100a4;

  public static final int TUIKitErrorSVRFriendshipSensitiveText = 0x7f1100a5;

  public static final int TUIKitErrorSVRFriendshipWriteConflict = 0x7f1100a6;

  /**
   * The TUIKitErrorSVRGroup names fill 0x7f1100a7 through 0x7f1100c3. TUIkitErrorSVRGroupFreqLimit
   * is outside this run: its lower-case 'k' sends it near the end of the upper-case names, at
   * 0x7f11011c.
   */
  public static final int TUIKitErrorSVRGroupAccountCountLimit = 0x7f1100a7;

  public static final int TUIKitErrorSVRGroupAccountNotFound = 0x7f1100a8;

  /**
   * This name and add_group_allready_member, at 0x7f110150, are different constants. Upper-case
   * names all precede lower-case ones, so the two sit 0xa7 (167) slots apart.
   */
  public static final int TUIKitErrorSVRGroupAllreadyMember = 0x7f1100a9;

  public static final int TUIKitErrorSVRGroupApiNameError = 0x7f1100aa;

  public static final int TUIKitErrorSVRGroupAvchatRoomCountLimit = 0x7f1100ab;

  /**
   * Four names end in CountLimit within group handling, and they do not share values:
   * SVRGroupAccountCountLimit is 0x7f1100a7, SVRGroupCountLimit is 0x7f1100ac (this one),
   * SVRGroupMemberCountLimit is 0x7f1100b4 and SDKGroupMemberCountLimit is 0x7f110053.
   */
  public static final int TUIKitErrorSVRGroupCountLimit = 0x7f1100ac;

  public static final int TUIKitErrorSVRGroupFullMemberCount = 0x7f1100ad;

  public static final int TUIKitErrorSVRGroupGroupIdInUse = 0x7f1100ae;

  public static final int TUIKitErrorSVRGroupGroupIdUserdForSuper = 0x7f1100af;

  public static final int TUIKitErrorSVRGroupInvalidGroupId = 0x7f1100b0;

  public static final int TUIKitErrorSVRGroupInvalidId = 0x7f1100b1;

  public static final int TUIKitErrorSVRGroupInvalidReq = 0x7f1100b2;

  public static final int TUIKitErrorSVRGroupJsonParseFailed = 0x7f1100b3;

  public static final int TUIKitErrorSVRGroupMemberCountLimit = 0x7f1100b4;

  public static final int TUIKitErrorSVRGroupNotAllowRemoveMsg = 0x7f1100b5;

  public static final int TUIKitErrorSVRGroupNotAllowRevokeMsg = 0x7f1100b6;

  public static final int TUIKitErrorSVRGroupNotFound = 0x7f1100b7;

  public static final int TUIKitErrorSVRGroupPermissionDeny = 0x7f1100b8;

  public static final int TUIKitErrorSVRGroupRejectFromThirdParty = 0x7f1100b9;

  public static final int TUIKitErrorSVRGroupRemoveMsgDeny = 0x7f1100ba;

  public static final int TUIKitErrorSVRGroupReqAllreadyBeenProcessed = 0x7f1100bb;

  /**
   * The revoke-related constants are scattered by prefix: SVRGroupRevokeMsgDeny, NotFound and
   * TimeLimit are 0x7f1100bc to 0x7f1100be; SVRMsgRevokeTimeLimit is 0x7f1100d7;
   * TUIkitErrorRevokeTimeLimitExceed is 0x7f110119; and the lower-case revoke_ names start at
   * 0x7f110648.
   */
  public static final int TUIKitErrorSVRGroupRevokeMsgDeny = 0x7f1100bc;

  public static final int TUIKitErrorSVRGroupRevokeMsgNotFound = 0x7f1100bd;

  public static final int TUIKitErrorSVRGroupRevokeMsgTimeLimit = 0x7f1100be;

  public static final int TUIKitErrorSVRGroupRspSizeLimit = 0x7f1100bf;

  public static final int TUIKitErrorSVRGroupSDkAppidDeny = 0x7f1100c0;

  public static final int TUIKitErrorSVRGroupSendMsgFreqLimit = 0x7f1100c1;

  public static final int TUIKitErrorSVRGroupShutDeny = 0x7f1100c2;

  public static final int TUIKitErrorSVRGroupSuperNotAllowQuit = 0x7f1100c3;

  /**
   * 'I' falls between 'G' and 'M', so this single SVRInit name lands between the last SVRGroup
   * name (0x7f1100c3) and the first SVRMsg name (0x7f1100c5), at 0x7f1100c4.
   */
  public static final int TUIKitErrorSVRInitCoreFail = 0x7f1100c4;

  public static final int TUIKitErrorSVRMsgBodyNotArray = 0x7f1100c5;

  /**
   * Three BodySizeLimit names are separate values: SVRCommon is 0x7f110082, SVRMsg is 0x7f1100c6
   * (this one) and TUIKitSDKMsgBodySizeLimit is 0x7f110118. The last one has no "Error" in its
   * name, which places it after every TUIKitError name.
   */
  public static final int TUIKitErrorSVRMsgBodySizeLimit = 0x7f1100c6;

  public static final int TUIKitErrorSVRMsgBothNotFriend = 0x7f1100c7;

  public static final int TUIKitErrorSVRMsgDelRambleInternalError = 0x7f1100c8;

  public static final int TUIKitErrorSVRMsgInPeerBlackList = 0x7f1100c9;

  public static final int TUIKitErrorSVRMsgInternalAuthFailed = 0x7f1100ca;

  public static final int TUIKitErrorSVRMsgInvalidId = 0x7f1100cb;

  public static final int TUIKitErrorSVRMsgInvalidJsonBodyFormat = 0x7f1100cc;

  public static final int TUIKitErrorSVRMsgInvalidJsonFormat = 0x7f1100cd;

  public static final int TUIKitErrorSVRMsgInvalidRand = 0x7f1100ce;

  public static final int TUIKitErrorSVRMsgInvalidSyncOtherMachine = 0x7f1100cf;

  public static final int TUIKitErrorSVRMsgInvalidTimestamp = 0x7f1100d0;

  public static final int TUIKitErrorSVRMsgInvalidToAccount = 0x7f1100d1;

  public static final int TUIKitErrorSVRMsgJsonParseFailed = 0x7f1100d2;

  public static final int TUIKitErrorSVRMsgNetError = 0x7f1100d3;

  public static final int TUIKitErrorSVRMsgNotPeerFriend = 0x7f1100d4;

  public static final int TUIKitErrorSVRMsgPkgParseFailed = 0x7f1100d5;

  public static final int TUIKitErrorSVRMsgPushDeny = 0x7f1100d6;

  public static final int TUIKitErrorSVRMsgRevokeTimeLimit = 0x7f1100d7;

  public static final int TUIKitErrorSVRMsgShutupDeny = 0x7f1100d8;

  public static final int TUIKitErrorSVRMsgTimeLimit = 0x7f1100d9;

  public static final int TUIKitErrorSVRMsgToAccountCountLimit = 0x7f1100da;

  public static final int TUIKitErrorSVRMsgToAccountNotFound = 0x7f1100db;

  /**
   * "SVRNo" sorts between "SVRMsg" and "SVRProfile". The Msg group therefore ends at 0x7f1100db,
   * this name is 0x7f1100dc, and the SVRProfile group starts at 0x7f1100dd.
   */
  public static final int TUIKitErrorSVRNoSuccessResult = 0x7f1100dc;

  public static final int TUIKitErrorSVRProfileAccountMiss = 0x7f1100dd;

  public static final int TUIKitErrorSVRProfileAccountNotFound = 0x7f1100de;

  public static final int TUIKitErrorSVRProfileAdminRequired = 0x7f1100df;

  public static final int TUIKitErrorSVRProfileInternalError = 0x7f1100e0;

  public static final int TUIKitErrorSVRProfileInvalidParameters = 0x7f1100e1;

  public static final int TUIKitErrorSVRProfileInvalidValueFormat = 0x7f1100e2;

  public static final int TUIKitErrorSVRProfileReadWritePermissionRequired = 0x7f1100e3;

  public static final int TUIKitErrorSVRProfileSensitiveText = 0x7f1100e4;

  public static final int TUIKitErrorSVRProfileSizeLimit = 0x7f1100e5;

  public static final int TUIKitErrorSVRProfileTagNotFound = 0x7f1100e6;

  public static final int TUIKitErrorSVRProfileValueError = 0x7f1100e7;

  /**
   * RequestTimeout occurs in three separately numbered names: SVRCommonRequestTimeout at
   * 0x7f11008d, SVRRequestTimeout at 0x7f1100e8 (this one) and TLSSDKRequestTimeout at 0x7f11010e.
   */
  public static final int TUIKitErrorSVRRequestTimeout = 0x7f1100e8;

  public static final int TUIKitErrorSVRResAccessDeny = 0x7f1100e9;

  public static final int TUIKitErrorSVRResInvalidFileMd5 = 0x7f1100ea;

  public static final int TUIKitErrorSVRResInvalidParameters = 0x7f1100eb;

  public static final int TUIKitErrorSVRResInvalidPartMd5 = 0x7f1100ec;

  public static final int TUIKitErrorSVRResNotFound = 0x7f1100ed;

  public static final int TUIKitErrorSVRResReadFailed = 0x7f1100ee;

  public static final int TUIKitErrorSVRResSendCancel = 0x7f1100ef;

  public static final int TUIKitErrorSVRResSizeLimit = 0x7f1100f0;

  public static final int TUIKitErrorSVRResTransferTimeout = 0x7f1100f1;

  /**
   * The SVRSSO names fill 0x7f1100f2 through 0x7f110105. TUIKitErrorSDKSVRSSOConnectLimit and
   * TUIKitErrorSDKSVRSSOVCode come before this run, at 0x7f110069 and 0x7f11006a, because "SDK"
   * sorts before "SVR".
   */
  public static final int TUIKitErrorSVRSSOAppidBlackList = 0x7f1100f2;

  public static final int TUIKitErrorSVRSSOAppidWithoutUsing = 0x7f1100f3;

  public static final int TUIKitErrorSVRSSOClientClose = 0x7f1100f4;

  public static final int TUIKitErrorSVRSSOCmdBlackList = 0x7f1100f5;

  public static final int TUIKitErrorSVRSSOCookieInvalid = 0x7f1100f6;

  public static final int TUIKitErrorSVRSSOD2Expired = 0x7f1100f7;

  public static final int TUIKitErrorSVRSSOD2KeyWrong = 0x7f1100f8;

  public static final int TUIKitErrorSVRSSODisconnect = 0x7f1100f9;

  public static final int TUIKitErrorSVRSSODownTips = 0x7f1100fa;

  public static final int TUIKitErrorSVRSSOEmpeyKey = 0x7f1100fb;

  public static final int TUIKitErrorSVRSSOFreqLimit = 0x7f1100fc;

  public static final int TUIKitErrorSVRSSOIdentifierInvalid = 0x7f1100fd;

  public static final int TUIKitErrorSVRSSOMSFSDKQuit = 0x7f1100fe;

  public static final int TUIKitErrorSVRSSONoImeiAndA2 = 0x7f1100ff;

  /**
   * Here the offset carries into a third hex digit. TUIKitErrorSVRSSONoImeiAndA2 is 0x7f1100ff
   * (offset 255) and this name is 0x7f110100 (offset 256). In decimal that is 2131820799 followed
   * by 2131820800.
   */
  public static final int TUIKitErrorSVRSSOOverload = 0x7f110100;

  public static final int TUIKitErrorSVRSSOPacketWrong = 0x7f110101;

  public static final int TUIKitErrorSVRSSOPrepaidArrears = 0x7f110102;

  public static final int TUIKitErrorSVRSSOUinInvalid = 0x7f110103;

  public static final int TUIKitErrorSVRSSOUnsupport = 0x7f110104;

  public static final int TUIKitErrorSVRSSOVCodeTimeout = 0x7f110105;

  public static final int TUIKitErrorSVRToUserInvalid = 0x7f110106;

  /**
   * The lower-case 'm' in "SVRmsg" puts this name after every "SVR" name that continues in upper
   * case, including TUIKitErrorSVRToUserInvalid at 0x7f110106. So it sits at 0x7f110107, well away
   * from the SVRMsg group that ends at 0x7f1100db.
   */
  public static final int TUIKitErrorSVRmsgLongPollingCountLimit = 0x7f110107;

  /**
   * "Se" sorts after "SVR" because the capital 'V' ranks below the lower-case 'e'. That puts this
   * name at 0x7f110108, after the last SVR-prefixed name.
   */
  public static final int TUIKitErrorSerializeReqFaild = 0x7f110108;

  public static final int TUIKitErrorServiceNotReady = 0x7f110109;

  /**
   * The TUIKitErrorTLS names run from 0x7f11010a to 0x7f110111. TUIKitErrorTinyIdEmpty follows at
   * 0x7f110112 because the upper-case 'L' sorts before the lower-case 'i'.
   */
  public static final int TUIKitErrorTLSDecrypt = 0x7f11010a;

  public static final int TUIKitErrorTLSSDKInit = 0x7f11010b;

  public static final int TUIKitErrorTLSSDKNotInitialized = 0x7f11010c;

  public static final int TUIKitErrorTLSSDKRequest = 0x7f11010d;

  public static final int TUIKitErrorTLSSDKRequestTimeout = 0x7f11010e;

  public static final int TUIKitErrorTLSSDKTRANSPackageFormat = 0x7f11010f;

  public static final int TUIKitErrorTLSSDKUninit = 0x7f110110;

  public static final int TUIKitErrorTLSSDKUserNotFound = 0x7f110111;

  public static final int TUIKitErrorTinyIdEmpty = 0x7f110112;

  public static final int TUIKitErrorUnsupporInterface = 0x7f110113;

  public static final int TUIKitErrorUnsupporInterfaceSuffix = 0x7f110114;

  /**
   * TUIKitErrorUserCanceled (0x7f110115) and TUIKitErrorUserSigExpired (0x7f110116) are adjacent
   * only because 'C' sorts before 'S'. Their numbers are not linked in any other way.
   */
  public static final int TUIKitErrorUserCanceled = 0x7f110115;

  public static final int TUIKitErrorUserSigExpired = 0x7f110116;

  public static final int TUIKitErrorWifiNeedAuth = 0x7f110117;

  public static final int TUIKitSDKMsgBodySizeLimit = 0x7f110118;

  /**
   * The six names with a lower-case 'k' in "TUIkit" take 0x7f110119 through 0x7f11011e. They are
   * the last of the names that begin with upper-case 'T', because 'k' sorts after the 'K' used
   * everywhere above.
   */
  public static final int TUIkitErrorRevokeTimeLimitExceed = 0x7f110119;

  public static final int TUIkitErrorSVRAccountINvalidParameters = 0x7f11011a;

  public static final int TUIkitErrorSVRFriendshipCountLimit = 0x7f11011b;

  public static final int TUIkitErrorSVRGroupFreqLimit = 0x7f11011c;

  public static final int TUIkitErrorSVRMsgInvalidMsgLifeTime = 0x7f11011d;

  public static final int TUIkitErrorSVRMsgNotSelfFriend = 0x7f11011e;

  /**
   * The first name that begins with a lower-case letter comes here, at 0x7f11011f. Every name
   * above begins with 'T', and lower-case letters all sort after it. The abc_ group runs to
   * 0x7f110139, so its values span 27 numbers.
   */
  public static final int abc_action_bar_home_description = 0x7f11011f;

  public static final int abc_action_bar_up_description = 0x7f110120;

  public static final int abc_action_menu_overflow_description = 0x7f110121;

  public static final int abc_action_mode_done = 0x7f110122;

  public static final int abc_activity_chooser_view_see_all = 0x7f110123;

  public static final int abc_activitychooserview_choose_application = 0x7f110124;

  public static final int abc_capital_off = 0x7f110125;

  public static final int abc_capital_on = 0x7f110126;

  /**
   * The nine abc_menu_*_shortcut_label names, 0x7f110127 through 0x7f11012f, are ordered by key
   * word: alt, ctrl, delete, enter, function, meta, shift, space, sym. abc_prepend_shortcut_label
   * does not belong to this run and follows at 0x7f110130.
   */
  public static final int abc_menu_alt_shortcut_label = 0x7f110127;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f110128;

  public static final int abc_menu_delete_shortcut_label = 0x7f110129;

  public static final int abc_menu_enter_shortcut_label = 0x7f11012a;

  public static final int abc_menu_function_shortcut_label = 0x7f11012b;

  public static final int abc_menu_meta_shortcut_label = 0x7f11012c;

  public static final int abc_menu_shift_shortcut_label = 0x7f11012d;

  public static final int abc_menu_space_shortcut_label = 0x7f11012e;

  public static final int abc_menu_sym_shortcut_label = 0x7f11012f;

  public static final int abc_prepend_shortcut_label = 0x7f110130;

  public static final int abc_search_hint = 0x7f110131;

  public static final int abc_searchview_description_clear = 0x7f110132;

  public static final int abc_searchview_description_query = 0x7f110133;

  public static final int abc_searchview_description_search = 0x7f110134;

  public static final int abc_searchview_description_submit = 0x7f110135;

  public static final int abc_searchview_description_voice = 0x7f110136;

  public static final int abc_shareactionprovider_share_with = 0x7f110137;

  public static final int abc_shareactionprovider_share_with_application = 0x7f110138;

  public static final int abc_toolbar_collapse_description = 0x7f110139;

  /**
   * ability (0x7f11013a) and ablity (0x7f11013b) are two separate constants. "abi" sorts before
   * "abl", and referencing one of them never yields the other's value.
   */
  public static final int ability = 0x7f11013a;

  public static final int ablity = 0x7f11013b;

  public static final int aboutArticle = 0x7f11013c;

  public static final int aboutFaCoin = 0x7f11013d;

  public static final int aboutQa = 0x7f11013e;

  public static final int aboutStore = 0x7f11013f;

  public static final int aboutTweet = 0x7f110140;

  public static final int aboutUs = 0x7f110141;

  public static final int aboutUsContext = 0x7f110142;

  public static final int accept = 0x7f110143;

  public static final int accept_call = 0x7f110144;

  public static final int accepted = 0x7f110145;

  /**
   * accountDetails is 0x7f110146 and accountdetails is 0x7f110148, with accountbalance at
   * 0x7f110147 between them. Upper-case 'D' sorts before every lower-case letter, while lower-case
   * 'b' sorts before lower-case 'd'. The two names that differ only in case are distinct values.
   */
  public static final int accountDetails = 0x7f110146;

  public static final int accountbalance = 0x7f110147;

  public static final int accountdetails = 0x7f110148;

  public static final int activity_lectures = 0x7f110149;

  /**
   * The underscore, character code 0x5f, sorts after upper-case letters and before lower-case
   * ones. So addBookmark (0x7f11014a) and addFollow (0x7f11014b) come before add_comment
   * (0x7f11014c), and the last add_ name, add_wording (0x7f110156), comes before advice
   * (0x7f110157).
   */
  public static final int addBookmark = 0x7f11014a;

  public static final int addFollow = 0x7f11014b;

  public static final int add_comment = 0x7f11014c;

  public static final int add_comment_prompt = 0x7f11014d;

  public static final int add_friend = 0x7f11014e;

  public static final int add_group = 0x7f11014f;

  public static final int add_group_allready_member = 0x7f110150;

  public static final int add_group_full_member = 0x7f110151;

  public static final int add_group_member = 0x7f110152;

  public static final int add_group_not_found = 0x7f110153;

  public static final int add_group_permission_deny = 0x7f110154;

  public static final int add_to_download = 0x7f110155;

  public static final int add_wording = 0x7f110156;

  public static final int advice = 0x7f110157;

  public static final int affrim_pay = 0x7f110158;

  /**
   * The agc_ names are opaque strings and are used only by their exact spelling. They run from
   * 0x7f110159 to 0x7f110181, a span of 41 numbers, in the same character-code order as the rest
   * of the table, with digits ahead of letters.
   */
  public static final int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 0x7f110159;

  public static final int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 0x7f11015a;

  public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 0x7f11015b;

  public static final int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 0x7f11015c;

  public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 0x7f11015d;

  public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 0x7f11015e;

  public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 0x7f11015f;

  public static final int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 0x7f110160;

  public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 0x7f110161;

  public static final int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 0x7f110162;

  public static final int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 0x7f110163;

  public static final int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 0x7f110164;

  public static final int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 0x7f110165;

  public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 0x7f110166;

  public static final int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 0x7f110167;

  public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 0x7f110168;

  public static final int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 0x7f110169;

  public static final int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 0x7f11016a;

  public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 0x7f11016b;

  public static final int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 0x7f11016c;

  public static final int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 0x7f11016d;

  public static final int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 0x7f11016e;

  public static final int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 0x7f11016f;

  public static final int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 0x7f110170;

  public static final int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 0x7f110171;

  public static final int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 0x7f110172;

  public static final int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 0x7f110173;

  public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 0x7f110174;

  public static final int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 0x7f110175;

  public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 0x7f110176;

  public static final int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 0x7f110177;

  public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 0x7f110178;

  public static final int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 0x7f110179;

  public static final int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 0x7f11017a;

  public static final int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 0x7f11017b;

  public static final int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 0x7f11017c;

  public static final int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 0x7f11017d;

  public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 0x7f11017e;

  public static final int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 0x7f11017f;

  public static final int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 0x7f110180;

  public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 0x7f110181;

  /**
   * aini follows the last agc_ name at 0x7f110182, because "ag" sorts before "ai". aiqing and
   * aixin continue at 0x7f110183 and 0x7f110184, and they are referenced like any other field.
   */
  public static final int aini = 0x7f110182;

  public static final int aiqing = 0x7f110183;

  public static final int aixin = 0x7f110184;

  /**
   * The alivc_ names run from 0x7f110185 to alivc_volume at 0x7f110253, a span of 207 numbers.
   * aliyun_ follows immediately, because 'v' sorts before 'y'.
   */
  public static final int alivc_adv_video_tips = 0x7f110185;

  public static final int alivc_alivc_replay_msg = 0x7f110186;

  public static final int alivc_base_version = 0x7f110187;

  public static final int alivc_brightness = 0x7f110188;

  public static final int alivc_btn_download = 0x7f110189;

  public static final int alivc_btn_projection = 0x7f11018a;

  public static final int alivc_center = 0x7f11018b;

  public static final int alivc_check_list_close = 0x7f11018c;

  public static final int alivc_checkbox_all_select = 0x7f11018d;

  /**
   * The alivc_common_ names fill 0x7f11018e through 0x7f11019f, with cancel first and
   * operate_success last. alivc_common_cancel is a separate value from cancel (0x7f110299) and
   * aliyun_common_cancel (0x7f110254).
   */
  public static final int alivc_common_cancel = 0x7f11018e;

  public static final int alivc_common_confirm = 0x7f11018f;

  public static final int alivc_common_creating_video_remind = 0x7f110190;

  public static final int alivc_common_device_memory_not_enough = 0x7f110191;

  public static final int alivc_common_download = 0x7f110192;

  public static final int alivc_common_loading = 0x7f110193;

  public static final int alivc_common_loading_end = 0x7f110194;

  public static final int alivc_common_no_camera_permission = 0x7f110195;

  public static final int alivc_common_no_free_memory = 0x7f110196;

  public static final int alivc_common_no_permission = 0x7f110197;

  public static final int alivc_common_no_read_external_storage_permission = 0x7f110198;

  public static final int alivc_common_no_read_phone_state_permission = 0x7f110199;

  public static final int alivc_common_no_record_audio_permission = 0x7f11019a;

  public static final int alivc_common_no_record_bluetooth_permission = 0x7f11019b;

  public static final int alivc_common_no_write_external_storage_permission = 0x7f11019c;

  public static final int alivc_common_note = 0x7f11019d;

  public static final int alivc_common_operate_fail = 0x7f11019e;

  public static final int alivc_common_operate_success = 0x7f11019f;

  public static final int alivc_control = 0x7f1101a0;

  /**
   * "Three_fourths" sorts ahead of "half" and "quarter" because its upper-case 'T' ranks below any
   * lower-case letter. It therefore takes 0x7f1101a1, the first of the four position names, which
   * end with unlimit at 0x7f1101a4.
   */
  public static final int alivc_danmaku_position_Three_fourths = 0x7f1101a1;

  public static final int alivc_danmaku_position_half = 0x7f1101a2;

  public static final int alivc_danmaku_position_quarter = 0x7f1101a3;

  public static final int alivc_danmaku_position_unlimit = 0x7f1101a4;

  public static final int alivc_danmaku_screen_cost_title = 0x7f1101a5;

  public static final int alivc_danmaku_setting_alpha = 0x7f1101a6;

  public static final int alivc_danmaku_setting_default = 0x7f1101a7;

  public static final int alivc_danmaku_setting_region = 0x7f1101a8;

  public static final int alivc_danmaku_setting_speed = 0x7f1101a9;

  public static final int alivc_danmaku_setting_title = 0x7f1101aa;

  /**
   * The trailing digits 1, 2 and 3 happen to match the order of the values, 0x7f1101ab to
   * 0x7f1101ad, only because they are single digits. A two-digit suffix such as 10 would sort
   * between 1 and 2.
   */
  public static final int alivc_danmaku_text_1 = 0x7f1101ab;

  public static final int alivc_danmaku_text_2 = 0x7f1101ac;

  public static final int alivc_danmaku_text_3 = 0x7f1101ad;

  public static final int alivc_delete_confirm = 0x7f1101ae;

  public static final int alivc_dialog_cancle = 0x7f1101af;

  public static final int alivc_dialog_sure = 0x7f1101b0;

  public static final int alivc_download_delete = 0x7f1101b1;

  public static final int alivc_download_edit = 0x7f1101b2;

  public static final int alivc_download_list_button = 0x7f1101b3;

  public static final int alivc_download_video = 0x7f1101b4;

  public static final int alivc_error_code = 0x7f1101b5;

  public static final int alivc_error_msg = 0x7f1101b6;

  /**
   * The definition names are ordered by their letters, not by any ranking: fd, hd, hq, k2, k4 and
   * ld take 0x7f1101b7 through 0x7f1101bc. Others with the same ending are scattered:
   * alivc_od_definition is at 0x7f1101d1, alivc_sd_definition at 0x7f110241 and
   * alivc_sq_definition at 0x7f11024a.
   */
  public static final int alivc_fd_definition = 0x7f1101b7;

  public static final int alivc_hd_definition = 0x7f1101b8;

  public static final int alivc_hq_definition = 0x7f1101b9;

  public static final int alivc_k2_definition = 0x7f1101ba;

  public static final int alivc_k4_definition = 0x7f1101bb;

  public static final int alivc_ld_definition = 0x7f1101bc;

  public static final int alivc_left_side = 0x7f1101bd;

  public static final int alivc_loading = 0x7f1101be;

  public static final int alivc_local_video_deleted = 0x7f1101bf;

  public static final int alivc_loop_close = 0x7f1101c0;

  public static final int alivc_loop_open = 0x7f1101c1;

  public static final int alivc_loop_title = 0x7f1101c2;

  public static final int alivc_marquee_test = 0x7f1101c3;

  /**
   * The alivc_mts_ definition names are contiguous at 0x7f1101c4 through 0x7f1101c8, in the order
   * fhd, hd, ld, sd, xld. alivc_mts_hd_definition (0x7f1101c5) and alivc_hd_definition
   * (0x7f1101b8) are different values.
   */
  public static final int alivc_mts_fhd_definition = 0x7f1101c4;

  public static final int alivc_mts_hd_definition = 0x7f1101c5;

  public static final int alivc_mts_ld_definition = 0x7f1101c6;

  public static final int alivc_mts_sd_definition = 0x7f1101c7;

  public static final int alivc_mts_xld_definition = 0x7f1101c8;

  public static final int alivc_native_video = 0x7f1101c9;

  public static final int alivc_net_disable = 0x7f1101ca;

  public static final int alivc_net_state_mobile = 0x7f1101cb;

  public static final int alivc_net_state_mobile_no = 0x7f1101cc;

  public static final int alivc_net_state_mobile_yes = 0x7f1101cd;

  public static final int alivc_not_choose_video = 0x7f1101ce;

  public static final int alivc_not_support_download = 0x7f1101cf;

  public static final int alivc_not_support_trailer = 0x7f1101d0;

  public static final int alivc_od_definition = 0x7f1101d1;

  public static final int alivc_operator_play = 0x7f1101d2;

  public static final int alivc_player_agree_camera_permission = 0x7f1101d3;

  public static final int alivc_player_audio = 0x7f1101d4;

  public static final int alivc_player_audio_stream = 0x7f1101d5;

  public static final int alivc_player_bitrate = 0x7f1101d6;

  public static final int alivc_player_cache_fail = 0x7f1101d7;

  public static final int alivc_player_cache_ing = 0x7f1101d8;

  public static final int alivc_player_cache_stop = 0x7f1101d9;

  public static final int alivc_player_cache_success = 0x7f1101da;

  public static final int alivc_player_cache_toast_4g = 0x7f1101db;

  public static final int alivc_player_cache_video_edit = 0x7f1101dc;

  public static final int alivc_player_cache_video_title = 0x7f1101dd;

  public static final int alivc_player_cache_wait = 0x7f1101de;

  public static final int alivc_player_cancel_subtitle = 0x7f1101df;

  /**
   * The alivc_player_config_ names fill 0x7f1101e0 through 0x7f1101ee, ending with title.
   * alivc_player_confirm_config follows at 0x7f1101ef, because "confi" sorts before "confirm".
   */
  public static final int alivc_player_config_enable_cachet = 0x7f1101e0;

  public static final int alivc_player_config_enable_clean_when_stop = 0x7f1101e1;

  public static final int alivc_player_config_enable_sei = 0x7f1101e2;

  public static final int alivc_player_config_high_buffer_level = 0x7f1101e3;

  public static final int alivc_player_config_http_proxy = 0x7f1101e4;

  public static final int alivc_player_config_max_buffer_packet_duration = 0x7f1101e5;

  public static final int alivc_player_config_max_delay_time = 0x7f1101e6;

  public static final int alivc_player_config_max_duration = 0x7f1101e7;

  public static final int alivc_player_config_max_size = 0x7f1101e8;

  public static final int alivc_player_config_net_work_time_out = 0x7f1101e9;

  public static final int alivc_player_config_probe_size = 0x7f1101ea;

  public static final int alivc_player_config_referrer = 0x7f1101eb;

  public static final int alivc_player_config_retry_count = 0x7f1101ec;

  public static final int alivc_player_config_start_buffer_level = 0x7f1101ed;

  public static final int alivc_player_config_title = 0x7f1101ee;

  public static final int alivc_player_confirm_config = 0x7f1101ef;

  public static final int alivc_player_definition = 0x7f1101f0;

  public static final int alivc_player_delete_failed = 0x7f1101f1;

  public static final int alivc_player_device_name = 0x7f1101f2;

  public static final int alivc_player_doawload_operator = 0x7f1101f3;

  public static final int alivc_player_download_repeat_add = 0x7f1101f4;

  public static final int alivc_player_download_video_all_selected = 0x7f1101f5;

  public static final int alivc_player_download_video_delete = 0x7f1101f6;

  public static final int alivc_player_download_video_not_cachevideo = 0x7f1101f7;

  public static final int alivc_player_download_video_un_all_selected = 0x7f1101f8;

  public static final int alivc_player_get_sts_failed = 0x7f1101f9;

  public static final int alivc_player_local_not_support_screencost = 0x7f1101fa;

  public static final int alivc_player_net_unconnect = 0x7f1101fb;

  public static final int alivc_player_normal_config = 0x7f1101fc;

  public static final int alivc_player_not_check_any_browser = 0x7f1101fd;

  public static final int alivc_player_play_screening_fail = 0x7f1101fe;

  public static final int alivc_player_redownload = 0x7f1101ff;

  /**
   * The offset carries into a third hex digit again here. alivc_player_redownload is 0x7f1101ff
   * (offset 511) and this name is 0x7f110200 (offset 512).
   */
  public static final int alivc_player_rts_server_recoverr = 0x7f110200;

  public static final int alivc_player_setting = 0x7f110201;

  public static final int alivc_player_setting_auto_close = 0x7f110202;

  public static final int alivc_player_setting_auto_open = 0x7f110203;

  public static final int alivc_player_setting_auto_switch = 0x7f110204;

  public static final int alivc_player_setting_decode_type_hard = 0x7f110205;

  public static final int alivc_player_setting_decode_type_soft = 0x7f110206;

  public static final int alivc_player_setting_decode_type_title = 0x7f110207;

  public static final int alivc_player_setting_enable_background = 0x7f110208;

  public static final int alivc_player_setting_mirror_type_horizontal = 0x7f110209;

  public static final int alivc_player_setting_mirror_type_none = 0x7f11020a;

  public static final int alivc_player_setting_mirror_type_title = 0x7f11020b;

  public static final int alivc_player_setting_mirror_type_vertical = 0x7f11020c;

  public static final int alivc_player_setting_play_type_auth = 0x7f11020d;

  public static final int alivc_player_setting_play_type_default = 0x7f11020e;

  public static final int alivc_player_setting_play_type_live_sts = 0x7f11020f;

  public static final int alivc_player_setting_play_type_mps = 0x7f110210;

  public static final int alivc_player_setting_play_type_sts = 0x7f110211;

  public static final int alivc_player_setting_play_type_url = 0x7f110212;

  /**
   * The rotate names sort by characters, not by number: 0 is 0x7f110213, 180 is 0x7f110214, 270 is
   * 0x7f110215 and 90 is 0x7f110216. The digit '9' ranks above '2', so the angle order and the
   * value order differ. title follows at 0x7f110217.
   */
  public static final int alivc_player_setting_rotate_type_0 = 0x7f110213;

  public static final int alivc_player_setting_rotate_type_180 = 0x7f110214;

  public static final int alivc_player_setting_rotate_type_270 = 0x7f110215;

  public static final int alivc_player_setting_rotate_type_90 = 0x7f110216;

  public static final int alivc_player_setting_rotate_type_title = 0x7f110217;

  public static final int alivc_player_setting_seek_accurate = 0x7f110218;

  public static final int alivc_player_setting_seek_inaccurate = 0x7f110219;

  public static final int alivc_player_setting_seek_module = 0x7f11021a;

  /**
   * alivc_player_setting_title (0x7f11021b) and alivc_player_settings_title (0x7f11021c) differ by
   * one letter and are separate constants. "setting_" sorts first because '_' ranks below 's'.
   */
  public static final int alivc_player_setting_title = 0x7f11021b;

  public static final int alivc_player_settings_title = 0x7f11021c;

  public static final int alivc_player_share = 0x7f11021d;

  public static final int alivc_player_snap_shot_save_success = 0x7f11021e;

  public static final int alivc_player_subtitle = 0x7f11021f;

  public static final int alivc_player_switch_to_software_video_decoder = 0x7f110220;

  public static final int alivc_player_tip_last_video = 0x7f110221;

  public static final int alivc_player_tips_content = 0x7f110222;

  public static final int alivc_player_tips_exit = 0x7f110223;

  public static final int alivc_player_tips_wait = 0x7f110224;

  public static final int alivc_player_track_bitrate_change_success = 0x7f110225;

  public static final int alivc_player_track_change_error = 0x7f110226;

  public static final int alivc_player_track_change_success = 0x7f110227;

  public static final int alivc_player_track_definition_change_success = 0x7f110228;

  public static final int alivc_player_trailer_open = 0x7f110229;

  public static final int alivc_player_trailer_play_again = 0x7f11022a;

  public static final int alivc_player_trailer_player_tips = 0x7f11022b;

  public static final int alivc_player_trailer_tips = 0x7f11022c;

  public static final int alivc_player_type_edit = 0x7f11022d;

  public static final int alivc_player_type_edit_finish = 0x7f11022e;

  public static final int alivc_player_type_title = 0x7f11022f;

  public static final int alivc_player_video_cache_storage_tips = 0x7f110230;

  public static final int alivc_player_video_download_sts_and_auth_is_empty = 0x7f110231;

  public static final int alivc_player_video_stream = 0x7f110232;

  public static final int alivc_progress = 0x7f110233;

  public static final int alivc_refresh_sts = 0x7f110234;

  public static final int alivc_refresh_vid_empty = 0x7f110235;

  public static final int alivc_refresh_with_vid = 0x7f110236;

  public static final int alivc_replay = 0x7f110237;

  public static final int alivc_retry = 0x7f110238;

  public static final int alivc_right_side = 0x7f110239;

  /**
   * alivc_scale (0x7f11023a) precedes its extensions because a name that is a prefix sorts first.
   * aspect_fill (0x7f11023b) then precedes aspect_fit (0x7f11023c) on 'l' versus 't', and to_fill
   * comes last at 0x7f11023d.
   */
  public static final int alivc_scale = 0x7f11023a;

  public static final int alivc_scale_aspect_fill = 0x7f11023b;

  public static final int alivc_scale_aspect_fit = 0x7f11023c;

  public static final int alivc_scale_to_fill = 0x7f11023d;

  public static final int alivc_screen_cost_exit = 0x7f11023e;

  public static final int alivc_screen_costting = 0x7f11023f;

  public static final int alivc_sd_card_permission = 0x7f110240;

  public static final int alivc_sd_definition = 0x7f110241;

  public static final int alivc_send = 0x7f110242;

  public static final int alivc_speed = 0x7f110243;

  public static final int alivc_speed_mode = 0x7f110244;

  /**
   * The speed names are ordered one_times (0x7f110245), opt_times, optf_times, tips and
   * twice_times (0x7f110249). "opt_" sorts before "optf" because '_' ranks below 'f', and tips
   * falls between the times names by spelling alone.
   */
  public static final int alivc_speed_one_times = 0x7f110245;

  public static final int alivc_speed_opt_times = 0x7f110246;

  public static final int alivc_speed_optf_times = 0x7f110247;

  public static final int alivc_speed_tips = 0x7f110248;

  public static final int alivc_speed_twice_times = 0x7f110249;

  public static final int alivc_sq_definition = 0x7f11024a;

  public static final int alivc_start_download = 0x7f11024b;

  public static final int alivc_tab_video_list = 0x7f11024c;

  public static final int alivc_tips_trailer = 0x7f11024d;

  public static final int alivc_tips_trailer_end = 0x7f11024e;

  public static final int alivc_video_download_finish_tips = 0x7f11024f;

  public static final int alivc_video_downloading_tips = 0x7f110250;

  public static final int alivc_video_not_found = 0x7f110251;

  public static final int alivc_video_not_support_download = 0x7f110252;

  public static final int alivc_volume = 0x7f110253;

  public static final int aliyun_common_cancel = 0x7f110254;

  public static final int aliyun_common_confirm = 0x7f110255;

  public static final int aliyun_common_update_app = 0x7f110256;

  public static final int aliyun_common_updating = 0x7f110257;

  /**
   * allComment (0x7f110258) comes before all_articles (0x7f110259) because upper-case 'C' ranks
   * below '_'. The all_ names then run through all_tweets at 0x7f11025d.
   */
  public static final int allComment = 0x7f110258;

  public static final int all_articles = 0x7f110259;

  public static final int all_buy = 0x7f11025a;

  public static final int all_lectures = 0x7f11025b;

  public static final int all_questions = 0x7f11025c;

  public static final int all_tweets = 0x7f11025d;

  public static final int alreadyNew = 0x7f11025e;

  public static final int already_downloaded = 0x7f11025f;

  public static final int already_settled = 0x7f110260;

  public static final int and_and = 0x7f110261;

  public static final int and_text = 0x7f110262;

  public static final int answer_number = 0x7f110263;

  public static final int answer_time = 0x7f110264;

  public static final int answerquestion = 0x7f110265;

  public static final int aoman = 0x7f110266;

  /**
   * The offset here is 0x267 = 615, so the decimal value is 2131820544 + 615 = 2131821159. Other
   * fields whose names end in app_name are different numbers: authsdk_app_name is 0x7f110272,
   * brvah_app_name is 0x7f11028c and zxing_app_name is 0x7f110758.
   */
  public static final int app_name = 0x7f110267;

  public static final int app_version = 0x7f110268;

  public static final int app_version_name = 0x7f110269;

  /**
   * appbar_scrolling_view_behavior follows app_version_name because "app_" sorts before "appb" on
   * '_' versus 'b', so it gets 0x7f11026a.
   */
  public static final int appbar_scrolling_view_behavior = 0x7f11026a;

  public static final int articles = 0x7f11026b;

  public static final int ask = 0x7f11026c;

  public static final int at_all = 0x7f11026d;

  public static final int audio = 0x7f11026e;

  public static final int audio_extra = 0x7f11026f;

  public static final int audio_permission_error = 0x7f110270;

  public static final int author = 0x7f110271;

  public static final int authsdk_app_name = 0x7f110272;

  public static final int auto_judge = 0x7f110273;

  /**
   * The four back_to_ names take 0x7f110274 through 0x7f110277, ordered atmessage_all,
   * atmessage_me, lastmessage, newmessage. "atmessage_all" precedes "atmessage_me" on 'a' versus
   * 'm'.
   */
  public static final int back_to_atmessage_all = 0x7f110274;

  public static final int back_to_atmessage_me = 0x7f110275;

  public static final int back_to_lastmessage = 0x7f110276;

  public static final int back_to_newmessage = 0x7f110277;

  public static final int baiyan = 0x7f110278;

  public static final int balance = 0x7f110279;

  public static final int bangbangtang = 0x7f11027a;

  public static final int banned = 0x7f11027b;

  public static final int baobao = 0x7f11027c;

  public static final int baojin = 0x7f11027d;

  public static final int baoquan = 0x7f11027e;

  public static final int be_friend = 0x7f11027f;

  public static final int be_group_manager = 0x7f110280;

  public static final int bianbian = 0x7f110281;

  public static final int bianpao = 0x7f110282;

  /**
   * bindEmail, bindPhonenumber and bindWx (0x7f110283 to 0x7f110285) come before bindallready
   * (0x7f110286), because all three continue with an upper-case letter.
   */
  public static final int bindEmail = 0x7f110283;

  public static final int bindPhonenumber = 0x7f110284;

  public static final int bindWx = 0x7f110285;

  public static final int bindallready = 0x7f110286;

  public static final int bishi = 0x7f110287;

  public static final int bizui = 0x7f110288;

  public static final int blacklist = 0x7f110289;

  /**
   * bottom_sheet_behavior (0x7f11028a) precedes bottomsheet_action_expand_halfway (0x7f11028b).
   * The underscore after "bottom" ranks below the 's' of "bottomsheet".
   */
  public static final int bottom_sheet_behavior = 0x7f11028a;

  public static final int bottomsheet_action_expand_halfway = 0x7f11028b;

  public static final int brvah_app_name = 0x7f11028c;

  public static final int brvah_load_end = 0x7f11028d;

  public static final int brvah_load_failed = 0x7f11028e;

  public static final int brvah_loading = 0x7f11028f;

  /**
   * The buy_ names are at 0x7f110290 through 0x7f110293. Other names containing "buy" are
   * unrelated values: all_buy 0x7f11025a, now_buy 0x7f110538, packed_buy 0x7f110546, sigle_buy
   * 0x7f11067f and term_buy 0x7f1106a8.
   */
  public static final int buy_count = 0x7f110290;

  public static final int buy_label = 0x7f110291;

  public static final int buy_price_label = 0x7f110292;

  public static final int buy_time = 0x7f110293;

  public static final int cahan = 0x7f110294;

  public static final int caidai = 0x7f110295;

  public static final int caidao = 0x7f110296;

  public static final int caiqiu = 0x7f110297;

  public static final int camera = 0x7f110298;

  /**
   * Many fields end in cancel, and each has its own value: this one is 0x7f110299,
   * alivc_common_cancel is 0x7f11018e, aliyun_common_cancel is 0x7f110254, mtrl_picker_cancel is
   * 0x7f1104f2, pickerview_cancel is 0x7f11056b, ps_cancel is 0x7f1105a6 and tuicalling_btn_cancel
   * is 0x7f1106cd.
   */
  public static final int cancel = 0x7f110299;

  public static final int cancle_banned = 0x7f11029a;

  public static final int cancle_call = 0x7f11029b;

  public static final int cancle_group_call = 0x7f11029c;

  public static final int cancle_group_manager = 0x7f11029d;

  public static final int certification = 0x7f11029e;

  public static final int chajin = 0x7f11029f;

  public static final int changeAvatar = 0x7f1102a0;

  public static final int changeNikename = 0x7f1102a1;

  public static final int changePassword = 0x7f1102a2;

  public static final int chaopiao = 0x7f1102a3;

  public static final int character_counter_content_description = 0x7f1102a4;

  public static final int character_counter_overflowed_content_description = 0x7f1102a5;

  public static final int character_counter_pattern = 0x7f1102a6;

  /**
   * Digits rank below letters and compare one character at a time. This puts 15minute (0x7f1102a7)
   * before 1hour, 1min and 1minute, and 30minute before 3days. The numeric prefixes therefore do
   * not follow time order: 5minute is at 0x7f1102b0, after 4hour.
   */
  public static final int chart_type_15minute = 0x7f1102a7;

  public static final int chart_type_1hour = 0x7f1102a8;

  public static final int chart_type_1min = 0x7f1102a9;

  public static final int chart_type_1minute = 0x7f1102aa;

  public static final int chart_type_2days = 0x7f1102ab;

  public static final int chart_type_2hour = 0x7f1102ac;

  public static final int chart_type_30minute = 0x7f1102ad;

  public static final int chart_type_3days = 0x7f1102ae;

  public static final int chart_type_4hour = 0x7f1102af;

  public static final int chart_type_5minute = 0x7f1102b0;

  /**
   * The chart_type_ names that start with a letter begin after the last digit-led one, 5minute.
   * boll takes 0x7f1102b1, and the run ends with wr at 0x7f1102be.
   */
  public static final int chart_type_boll = 0x7f1102b1;

  public static final int chart_type_cci = 0x7f1102b2;

  public static final int chart_type_day = 0x7f1102b3;

  public static final int chart_type_detail = 0x7f1102b4;

  public static final int chart_type_handicap = 0x7f1102b5;

  public static final int chart_type_kdj = 0x7f1102b6;

  public static final int chart_type_macd = 0x7f1102b7;

  public static final int chart_type_minute = 0x7f1102b8;

  public static final int chart_type_month = 0x7f1102b9;

  public static final int chart_type_rsi = 0x7f1102ba;

  public static final int chart_type_setting = 0x7f1102bb;

  public static final int chart_type_vol = 0x7f1102bc;

  public static final int chart_type_week = 0x7f1102bd;

  public static final int chart_type_wr = 0x7f1102be;

  public static final int chat_background_title = 0x7f1102bf;

  public static final int chat_buying_guidelines = 0x7f1102c0;

  /**
   * The call names come in pairs where callee precedes caller, because 'e' ranks below 'r'. For
   * example, chat_call_cancel_callee is 0x7f1102c1 and chat_call_cancel_caller is 0x7f1102c2. The
   * same pattern holds for line_busy, reject and timeout, through 0x7f1102c8.
   */
  public static final int chat_call_cancel_callee = 0x7f1102c1;

  public static final int chat_call_cancel_caller = 0x7f1102c2;

  public static final int chat_call_line_busy_callee = 0x7f1102c3;

  public static final int chat_call_line_busy_caller = 0x7f1102c4;

  public static final int chat_call_reject_callee = 0x7f1102c5;

  public static final int chat_call_reject_caller = 0x7f1102c6;

  public static final int chat_call_timeout_callee = 0x7f1102c7;

  public static final int chat_call_timeout_caller = 0x7f1102c8;

  public static final int chat_calling_switch_to_audio = 0x7f1102c9;

  public static final int chat_calling_switch_to_audio_accept = 0x7f1102ca;

  public static final int chat_calling_unknown_invitation = 0x7f1102cb;

  public static final int chat_contact_profile_message = 0x7f1102cc;

  public static final int chat_delete = 0x7f1102cd;

  public static final int chat_delete_msg_tip = 0x7f1102ce;

  public static final int chat_forward_checked_num = 0x7f1102cf;

  public static final int chat_group_call_accept_format = 0x7f1102d0;

  public static final int chat_group_call_confirm_switch_to_audio_format = 0x7f1102d1;

  public static final int chat_group_call_end = 0x7f1102d2;

  public static final int chat_group_call_no_answer = 0x7f1102d3;

  public static final int chat_group_call_reject_format = 0x7f1102d4;

  public static final int chat_group_call_send = 0x7f1102d5;

  public static final int chat_group_call_switch_to_audio_format = 0x7f1102d6;

  public static final int chat_header_not_desc = 0x7f1102d7;

  public static final int chat_i_know = 0x7f1102d8;

  public static final int chat_im_flagship = 0x7f1102d9;

  public static final int chat_im_flagship_edition_update_tip = 0x7f1102da;

  public static final int chat_input_edit_hint_text = 0x7f1102db;

  public static final int chat_message_detail = 0x7f1102dc;

  public static final int chat_message_read_receipt = 0x7f1102dd;

  public static final int chat_minimalist_pop_more = 0x7f1102de;

  public static final int chat_no_more_reminders = 0x7f1102df;

  public static final int chat_not_read = 0x7f1102e0;

  /**
   * The permission names form three triples, for camera, mic and storage, each as dialog_alert,
   * reason and reason_title, at 0x7f1102e1 to 0x7f1102e9. Within a triple, "reason" precedes
   * "reason_title" because it is a prefix.
   */
  public static final int chat_permission_camera_dialog_alert = 0x7f1102e1;

  public static final int chat_permission_camera_reason = 0x7f1102e2;

  public static final int chat_permission_camera_reason_title = 0x7f1102e3;

  public static final int chat_permission_mic_dialog_alert = 0x7f1102e4;

  public static final int chat_permission_mic_reason = 0x7f1102e5;

  public static final int chat_permission_mic_reason_title = 0x7f1102e6;

  public static final int chat_permission_storage_dialog_alert = 0x7f1102e7;

  public static final int chat_permission_storage_reason = 0x7f1102e8;

  public static final int chat_permission_storage_reason_title = 0x7f1102e9;

  public static final int chat_reply_detail = 0x7f1102ea;

  public static final int chat_reply_num = 0x7f1102eb;

  public static final int chat_room = 0x7f1102ec;

  public static final int chat_room_tip = 0x7f1102ed;

  public static final int chat_start_audio_call = 0x7f1102ee;

  public static final int chat_start_video_call = 0x7f1102ef;

  public static final int chat_tap_to_remove = 0x7f1102f0;

  public static final int chat_time_today = 0x7f1102f1;

  public static final int chat_tips_not_login = 0x7f1102f2;

  public static final int chat_to_top = 0x7f1102f3;

  public static final int chat_top = 0x7f1102f4;

  public static final int chat_user_status_offline = 0x7f1102f5;

  public static final int chat_user_status_online = 0x7f1102f6;

  public static final int chat_user_status_unknown = 0x7f1102f7;

  /**
   * checkVersion (0x7f1102f8) follows the chat_ names, which end at 0x7f1102f7, because "cha"
   * sorts before "che".
   */
  public static final int checkVersion = 0x7f1102f8;

  public static final int chexiang = 0x7f1102f9;

  public static final int chip_text = 0x7f1102fa;

  public static final int choose_a_definition_to_download = 0x7f1102fb;

  public static final int choose_download_sharpness = 0x7f1102fc;

  public static final int choose_downloaditem = 0x7f1102fd;

  public static final int ciya = 0x7f1102fe;

  public static final int clear = 0x7f1102ff;

  public static final int clear_group_msg_tip = 0x7f110300;

  public static final int clear_logs = 0x7f110301;

  public static final int clear_message = 0x7f110302;

  public static final int clear_msg_tip = 0x7f110303;

  public static final int clear_text_end_icon_content_description = 0x7f110304;

  public static final int clickToUnClock = 0x7f110305;

  public static final int clickforcomment = 0x7f110306;

  public static final int closed = 0x7f110307;

  public static final int column = 0x7f110308;

  public static final int commit = 0x7f110309;

  public static final int commits = 0x7f11030a;

  public static final int community_group = 0x7f11030b;

  public static final int completed = 0x7f11030c;

  /**
   * A bare name comes before its extensions, and upper case comes before '_'. So contact is
   * 0x7f11030d, contactHint 0x7f11030e, contactUs 0x7f11030f, and contact_account_tag starts the
   * contact_ run at 0x7f110310.
   */
  public static final int contact = 0x7f11030d;

  public static final int contactHint = 0x7f11030e;

  public static final int contactUs = 0x7f11030f;

  public static final int contact_account_tag = 0x7f110310;

  public static final int contact_add = 0x7f110311;

  public static final int contact_add_failed = 0x7f110312;

  public static final int contact_add_friend_default_validation = 0x7f110313;

  public static final int contact_add_friend_remark = 0x7f110314;

  public static final int contact_add_more_info = 0x7f110315;

  public static final int contact_add_more_send_request_text = 0x7f110316;

  public static final int contact_add_success = 0x7f110317;

  public static final int contact_add_wording = 0x7f110318;

  public static final int contact_buying_guidelines = 0x7f110319;

  public static final int contact_community = 0x7f11031a;

  public static final int contact_count = 0x7f11031b;

  public static final int contact_create = 0x7f11031c;

  public static final int contact_delete_friend_tip = 0x7f11031d;

  public static final int contact_friend_application_detail_title = 0x7f11031e;

  public static final int contact_friend_group = 0x7f11031f;

  public static final int contact_friend_remark = 0x7f110320;

  public static final int contact_group_type_tag = 0x7f110321;

  /**
   * contact_i_know (0x7f110322) and chat_i_know (0x7f1102d8) are separate values, as are
   * contact_im_flagship (0x7f110323) and chat_im_flagship (0x7f1102d9). The two groups only share
   * their suffixes.
   */
  public static final int contact_i_know = 0x7f110322;

  public static final int contact_im_flagship = 0x7f110323;

  public static final int contact_im_flagship_edition_update_tip = 0x7f110324;

  public static final int contact_minimalist_contacts = 0x7f110325;

  public static final int contact_modify_remark_rule = 0x7f110326;

  public static final int contact_my_friend = 0x7f110327;

  public static final int contact_my_user_id = 0x7f110328;

  public static final int contact_new_application_title = 0x7f110329;

  public static final int contact_next_step = 0x7f11032a;

  public static final int contact_no_block_list = 0x7f11032b;

  public static final int contact_no_group = 0x7f11032c;

  public static final int contact_no_more_reminders = 0x7f11032d;

  public static final int contact_no_new_friend_application = 0x7f11032e;

  public static final int contact_no_status = 0x7f11032f;

  public static final int contact_no_such_group = 0x7f110330;

  public static final int contact_no_such_user = 0x7f110331;

  public static final int contact_not_found_info = 0x7f110332;

  public static final int contact_over_limit_tip = 0x7f110333;

  public static final int contact_profile_audio_call = 0x7f110334;

  public static final int contact_profile_message = 0x7f110335;

  public static final int contact_profile_title_edit = 0x7f110336;

  public static final int contact_profile_video_call = 0x7f110337;

  public static final int contact_refuse = 0x7f110338;

  public static final int contact_search = 0x7f110339;

  public static final int contact_selected_group_member = 0x7f11033a;

  public static final int contact_set_add_wording = 0x7f11033b;

  public static final int contact_set_remark_and_group = 0x7f11033c;

  public static final int contact_signature_tag = 0x7f11033d;

  public static final int contact_title = 0x7f11033e;

  public static final int contact_validation_message = 0x7f11033f;

  public static final int conversation_forward = 0x7f110340;

  public static final int conversation_minimalist_chat = 0x7f110341;

  public static final int conversation_minimalist_done = 0x7f110342;

  public static final int conversation_minimalist_search = 0x7f110343;

  public static final int conversation_title_edit = 0x7f110344;

  public static final int copy_action = 0x7f110345;

  public static final int copy_success_tip = 0x7f110346;

  public static final int copyright = 0x7f110347;

  /**
   * core_next_step (0x7f110348) and contact_next_step (0x7f11032a) are different constants that
   * share a suffix, 30 positions apart.
   */
  public static final int core_next_step = 0x7f110348;

  public static final int core_permission_dialog_positive_setting_text = 0x7f110349;

  public static final int core_permission_dialog_title = 0x7f11034a;

  public static final int create_chat_room = 0x7f11034b;

  public static final int create_community = 0x7f11034c;

  public static final int create_group = 0x7f11034d;

  public static final int create_group_chat = 0x7f11034e;

  public static final int create_private_group = 0x7f11034f;

  public static final int custom_emoji = 0x7f110350;

  public static final int custom_evaluation_message = 0x7f110351;

  public static final int custom_msg = 0x7f110352;

  public static final int dabing = 0x7f110353;

  public static final int dahaqian = 0x7f110354;

  public static final int daily_listen = 0x7f110355;

  public static final int daku = 0x7f110356;

  public static final int dangao = 0x7f110357;

  public static final int dao = 0x7f110358;

  /**
   * The date_*_short names are ordered day, hour, minute, month, second, year (0x7f110359 through
   * 0x7f11035e). This is the order of their spelling, not of the time units, and date_yesterday
   * follows at 0x7f11035f.
   */
  public static final int date_day_short = 0x7f110359;

  public static final int date_hour_short = 0x7f11035a;

  public static final int date_minute_short = 0x7f11035b;

  public static final int date_month_short = 0x7f11035c;

  public static final int date_second_short = 0x7f11035d;

  public static final int date_year_short = 0x7f11035e;

  public static final int date_yesterday = 0x7f11035f;

  public static final int default_text = 0x7f110360;

  /**
   * Three groups share the zxing word but not their values: define_zxingandroidembedded is
   * 0x7f110361, the library_zxingandroidembedded_ names are 0x7f110480 to 0x7f110488, and the
   * zxing_ names close the table at 0x7f110758 to 0x7f11075b.
   */
  public static final int define_zxingandroidembedded = 0x7f110361;

  public static final int degree_of_atisfaction = 0x7f110362;

  public static final int delete_action = 0x7f110363;

  public static final int delete_button = 0x7f110364;

  public static final int delete_tips = 0x7f110365;

  public static final int delivered = 0x7f110366;

  public static final int dengpao = 0x7f110367;

  public static final int detail_count = 0x7f110368;

  public static final int detail_price = 0x7f110369;

  public static final int detail_time = 0x7f11036a;

  public static final int device_info = 0x7f11036b;

  public static final int deyi = 0x7f11036c;

  public static final int diaoxie = 0x7f11036d;

  public static final int disclaimer = 0x7f11036e;

  public static final int dismiss_group_tip = 0x7f11036f;

  public static final int dismiss_tip_after = 0x7f110370;

  public static final int dismiss_tip_before = 0x7f110371;

  public static final int dissolve = 0x7f110372;

  /**
   * down_cancle_send (0x7f110373), left_cancle_send (0x7f11047a) and up_cancle_send (0x7f11071d)
   * share a suffix but sit far apart, because the table sorts them by their first word.
   */
  public static final int down_cancle_send = 0x7f110373;

  /**
   * downloadNow (0x7f110374) sorts before the download_ group, because upper-case 'N' ranks below
   * '_'. downloaded (0x7f11037e) and downloading (0x7f11037f) come after that group, because '_'
   * ranks below 'e' and 'i'.
   */
  public static final int downloadNow = 0x7f110374;

  public static final int download_caching = 0x7f110375;

  public static final int download_downloading = 0x7f110376;

  public static final int download_error = 0x7f110377;

  public static final int download_file_error = 0x7f110378;

  public static final int download_no_downloaded = 0x7f110379;

  public static final int download_no_downloaded_tips = 0x7f11037a;

  public static final int download_pause = 0x7f11037b;

  public static final int download_prepare = 0x7f11037c;

  public static final int download_wait = 0x7f11037d;

  public static final int downloaded = 0x7f11037e;

  public static final int downloading = 0x7f11037f;

  public static final int drafts = 0x7f110380;

  public static final int duoyun = 0x7f110381;

  public static final int earlyandlate_assessment = 0x7f110382;

  public static final int email = 0x7f110383;

  public static final int emailText = 0x7f110384;

  public static final int encrypted = 0x7f110385;

  public static final int encrypted_no = 0x7f110386;

  public static final int end = 0x7f110387;

  public static final int error_icon_content_description = 0x7f110388;

  public static final int etc = 0x7f110389;

  public static final int exclusive = 0x7f11038a;

  public static final int exclusiveqa = 0x7f11038b;

  public static final int exitLogin = 0x7f11038c;

  public static final int exit_group = 0x7f11038d;

  public static final int expend = 0x7f11038e;

  public static final int exposed_dropdown_menu_content_description = 0x7f11038f;

  /**
   * faCoin (0x7f110390) precedes fab_transformation_scrim_behavior because upper-case 'C' ranks
   * below 'b'. facoin_pay then comes at 0x7f110393, after the two fab_ names.
   */
  public static final int faCoin = 0x7f110390;

  public static final int fab_transformation_scrim_behavior = 0x7f110391;

  public static final int fab_transformation_sheet_behavior = 0x7f110392;

  public static final int facoin_pay = 0x7f110393;

  public static final int facoinsexplain = 0x7f110394;

  public static final int fadai = 0x7f110395;

  public static final int fadou = 0x7f110396;

  public static final int fans_num = 0x7f110397;

  public static final int fatchTime = 0x7f110398;

  public static final int feedback = 0x7f110399;

  public static final int feedbackHint = 0x7f11039a;

  public static final int feiji = 0x7f11039b;

  public static final int feiwen = 0x7f11039c;

  public static final int fendou = 0x7f11039d;

  public static final int fengche = 0x7f11039e;

  public static final int file = 0x7f11039f;

  public static final int file_extra = 0x7f1103a0;

  public static final int findLecture = 0x7f1103a1;

  public static final int find_lec = 0x7f1103a2;

  public static final int find_lec_addfollow = 0x7f1103a3;

  public static final int fold_this_group_chat = 0x7f1103a4;

  public static final int folded_group_chat = 0x7f1103a5;

  /**
   * follow is 0x7f1103a6 and followed 0x7f1103a7. followed_lectures (0x7f1103a8) comes before
   * follower (0x7f1103a9) because "followed" ranks below "follower" on 'd' versus 'r', and
   * followerWithM ends the run at 0x7f1103aa.
   */
  public static final int follow = 0x7f1103a6;

  public static final int followed = 0x7f1103a7;

  public static final int followed_lectures = 0x7f1103a8;

  public static final int follower = 0x7f1103a9;

  public static final int followerWithM = 0x7f1103aa;

  public static final int forbid_add_friend = 0x7f1103ab;

  public static final int forbid_join = 0x7f1103ac;

  /**
   * The forward_ names run from alert_title at 0x7f1103ad to tip at 0x7f1103bc.
   * forward_oneByOne_limit_number_tip (0x7f1103b9) sorts after forward_mode_onebyone because "one"
   * ranks above "mod" at the first differing letter.
   */
  public static final int forward_alert_title = 0x7f1103ad;

  public static final int forward_button = 0x7f1103ae;

  public static final int forward_chat_record = 0x7f1103af;

  public static final int forward_chats = 0x7f1103b0;

  public static final int forward_chats_c2c = 0x7f1103b1;

  public static final int forward_compatible_text = 0x7f1103b2;

  public static final int forward_extra = 0x7f1103b3;

  public static final int forward_failed_tip = 0x7f1103b4;

  public static final int forward_group_note_or_poll_failed_tip = 0x7f1103b5;

  public static final int forward_list_label = 0x7f1103b6;

  public static final int forward_mode_merge = 0x7f1103b7;

  public static final int forward_mode_onebyone = 0x7f1103b8;

  public static final int forward_oneByOne_limit_number_tip = 0x7f1103b9;

  public static final int forward_select_from_contact = 0x7f1103ba;

  public static final int forward_select_new_chat = 0x7f1103bb;

  public static final int forward_tip = 0x7f1103bc;

  public static final int free = 0x7f1103bd;

  public static final int freeqa = 0x7f1103be;

  public static final int friend_limit = 0x7f1103bf;

  public static final int gallery = 0x7f1103c0;

  public static final int ganga = 0x7f1103c1;

  public static final int getVerificationCode = 0x7f1103c2;

  public static final int get_system_notice = 0x7f1103c3;

  public static final int go_back = 0x7f1103c4;

  public static final int go_trade = 0x7f1103c5;

  public static final int good = 0x7f1103c6;

  public static final int gouyin = 0x7f1103c7;

  /**
   * The bare name group is 0x7f1103c8. The group_ names that follow run through group_you at
   * 0x7f11040e, so the value of group is not part of their block.
   */
  public static final int group = 0x7f1103c8;

  public static final int group_account_tag = 0x7f1103c9;

  public static final int group_add_manager_count_label = 0x7f1103ca;

  public static final int group_add_manager_label = 0x7f1103cb;

  public static final int group_add_mute_member_tip = 0x7f1103cc;

  public static final int group_add_opt_admin_approve = 0x7f1103cd;

  public static final int group_add_opt_auto_approval = 0x7f1103ce;

  public static final int group_add_opt_join_disable = 0x7f1103cf;

  public static final int group_apply_click_handle = 0x7f1103d0;

  public static final int group_apply_members = 0x7f1103d1;

  public static final int group_apply_tips = 0x7f1103d2;

  public static final int group_avatar_text = 0x7f1103d3;

  public static final int group_cancel_mute_label = 0x7f1103d4;

  public static final int group_choose_avatar = 0x7f1103d5;

  public static final int group_clear_message = 0x7f1103d6;

  public static final int group_commnity_des = 0x7f1103d7;

  public static final int group_commnity_type = 0x7f1103d8;

  public static final int group_created = 0x7f1103d9;

  public static final int group_delete = 0x7f1103da;

  public static final int group_detail = 0x7f1103db;

  public static final int group_edit = 0x7f1103dc;

  public static final int group_group_application_detail_title = 0x7f1103dd;

  public static final int group_icon = 0x7f1103de;

  /**
   * group_id (0x7f1103df) comes before group_id_edit_exceed_tips, group_id_edit_format_tips and
   * group_id_option (0x7f1103e0 to 0x7f1103e2), because it is a prefix of each of them.
   */
  public static final int group_id = 0x7f1103df;

  public static final int group_id_edit_exceed_tips = 0x7f1103e0;

  public static final int group_id_edit_format_tips = 0x7f1103e1;

  public static final int group_id_option = 0x7f1103e2;

  public static final int group_join_type = 0x7f1103e3;

  public static final int group_manager = 0x7f1103e4;

  public static final int group_manager_label = 0x7f1103e5;

  public static final int group_meeting_des = 0x7f1103e6;

  public static final int group_meeting_type = 0x7f1103e7;

  public static final int group_member_info = 0x7f1103e8;

  public static final int group_member_label = 0x7f1103e9;

  public static final int group_members = 0x7f1103ea;

  public static final int group_modify_remark_rule = 0x7f1103eb;

  public static final int group_mute_all = 0x7f1103ec;

  public static final int group_mute_tip = 0x7f1103ed;

  public static final int group_name = 0x7f1103ee;

  public static final int group_name_edit_exceed_tips = 0x7f1103ef;

  public static final int group_name_edit_null_tips = 0x7f1103f0;

  public static final int group_name_text = 0x7f1103f1;

  public static final int group_not_support_mute_member = 0x7f1103f2;

  public static final int group_not_support_set_manager = 0x7f1103f3;

  public static final int group_notice = 0x7f1103f4;

  public static final int group_notice_empty_tip = 0x7f1103f5;

  public static final int group_over_limit_tip = 0x7f1103f6;

  public static final int group_owner_label = 0x7f1103f7;

  public static final int group_plus_add_group_member = 0x7f1103f8;

  public static final int group_profile_audio_call = 0x7f1103f9;

  public static final int group_profile_message = 0x7f1103fa;

  public static final int group_profile_video_call = 0x7f1103fb;

  public static final int group_public_des = 0x7f1103fc;

  public static final int group_public_type = 0x7f1103fd;

  public static final int group_remove_manager_label = 0x7f1103fe;

  public static final int group_remove_manager_tip = 0x7f1103ff;

  public static final int group_remove_member = 0x7f110400;

  public static final int group_set_admin = 0x7f110401;

  public static final int group_set_manager = 0x7f110402;

  public static final int group_transfer_group_owner = 0x7f110403;

  public static final int group_type = 0x7f110404;

  public static final int group_type_content_button = 0x7f110405;

  public static final int group_type_content_title = 0x7f110406;

  public static final int group_type_content_url = 0x7f110407;

  public static final int group_type_select_text = 0x7f110408;

  public static final int group_type_text = 0x7f110409;

  public static final int group_validation_message = 0x7f11040a;

  public static final int group_view_more_group_members = 0x7f11040b;

  public static final int group_work_content = 0x7f11040c;

  public static final int group_work_type = 0x7f11040d;

  public static final int group_you = 0x7f11040e;

  public static final int guess_like = 0x7f11040f;

  public static final int guzhang = 0x7f110410;

  public static final int haixiu = 0x7f110411;

  public static final int hanxiao = 0x7f110412;

  public static final int harden = 0x7f110413;

  public static final int has_all_read = 0x7f110414;

  public static final int has_read = 0x7f110415;

  public static final int have_be_friend = 0x7f110416;

  public static final int hello_blank_fragment = 0x7f110417;

  public static final int hide_action = 0x7f110418;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f110419;

  public static final int high_label = 0x7f11041a;

  public static final int hint = 0x7f11041b;

  public static final int hint_add_user_id = 0x7f11041c;

  public static final int hint_add_wording = 0x7f11041d;

  public static final int hint_search_group_id = 0x7f11041e;

  public static final int hint_search_user_id = 0x7f11041f;

  public static final int hint_send = 0x7f110420;

  /**
   * The hms_ names occupy 0x7f110421 through 0x7f110427. hold_say follows at 0x7f110428, because
   * "hm" sorts before "ho".
   */
  public static final int hms_apk_not_installed_hints = 0x7f110421;

  public static final int hms_bindfaildlg_message = 0x7f110422;

  public static final int hms_bindfaildlg_title = 0x7f110423;

  public static final int hms_confirm = 0x7f110424;

  public static final int hms_is_spoof = 0x7f110425;

  public static final int hms_push_channel = 0x7f110426;

  public static final int hms_spoof_hints = 0x7f110427;

  public static final int hold_say = 0x7f110428;

  public static final int home = 0x7f110429;

  public static final int home_query = 0x7f11042a;

  public static final int hongdenglong = 0x7f11042b;

  public static final int hongshuangxi = 0x7f11042c;

  /**
   * horizontal (0x7f11042d) precedes horzizontal_high_label (0x7f11042e) because "hori" ranks
   * below "horz". The horzizontal names are separate values from high_label (0x7f11041a) and
   * low_label (0x7f1104ac).
   */
  public static final int horizontal = 0x7f11042d;

  public static final int horzizontal_high_label = 0x7f11042e;

  public static final int horzizontal_low_label = 0x7f11042f;

  /**
   * hot_comment (0x7f110430), hot_line (0x7f110431) and hotline (0x7f110432) are three separate
   * values. hot_line and hotline differ only by the underscore, which places hot_line first.
   */
  public static final int hot_comment = 0x7f110430;

  public static final int hot_line = 0x7f110431;

  public static final int hotline = 0x7f110432;

  public static final int hotsearch = 0x7f110433;

  public static final int hotspot = 0x7f110434;

  public static final int hottest = 0x7f110435;

  public static final int huaixiao = 0x7f110436;

  public static final int huishou = 0x7f110437;

  public static final int huitou = 0x7f110438;

  public static final int icon_content_description = 0x7f110439;

  /**
   * A short name like id is still just one entry in the sorted run: it takes 0x7f11043a, offset
   * 1082, which is 2131821626 in decimal.
   */
  public static final int id = 0x7f11043a;

  public static final int imageHint = 0x7f11043b;

  public static final int in_blacklist = 0x7f11043c;

  public static final int in_group_nick_name = 0x7f11043d;

  public static final int incluedLeft = 0x7f11043e;

  public static final int incluedRight = 0x7f11043f;

  public static final int income = 0x7f110440;

  public static final int income_howmuch = 0x7f110441;

  public static final int income_regiest = 0x7f110442;

  public static final int income_share = 0x7f110443;

  public static final int income_sige = 0x7f110444;

  public static final int income_system_free = 0x7f110445;

  public static final int info_button = 0x7f110446;

  /**
   * "ino" sorts before "inp", so inout_accesskeyid_here (0x7f110447) comes ahead of
   * input_accesskeysecret_here (0x7f110448), even though both names end in the same way.
   */
  public static final int inout_accesskeyid_here = 0x7f110447;

  public static final int input_accesskeysecret_here = 0x7f110448;

  public static final int input_securitytoken_here = 0x7f110449;

  public static final int input_tip = 0x7f11044a;

  public static final int input_tips = 0x7f11044b;

  public static final int input_url_here = 0x7f11044c;

  public static final int input_vid_here = 0x7f11044d;

  public static final int invalid_command = 0x7f11044e;

  public static final int invite = 0x7f11044f;

  public static final int invite_fail = 0x7f110450;

  public static final int invite_joined_group = 0x7f110451;

  public static final int invite_suc = 0x7f110452;

  public static final int isdelete = 0x7f110453;

  public static final int islogin = 0x7f110454;

  public static final int item_view_role_description = 0x7f110455;

  public static final int jidong = 0x7f110456;

  public static final int jie = 0x7f110457;

  public static final int jiewu = 0x7f110458;

  public static final int jigou = 0x7f110459;

  public static final int jingkong = 0x7f11045a;

  public static final int jingli = 0x7f11045b;

  public static final int jingya = 0x7f11045c;

  public static final int join_group = 0x7f11045d;

  public static final int join_group_tip = 0x7f11045e;

  public static final int join_group_type = 0x7f11045f;

  public static final int joined_tip = 0x7f110460;

  public static final int kafei = 0x7f110461;

  public static final int keai = 0x7f110462;

  public static final int kelian = 0x7f110463;

  public static final int ketou = 0x7f110464;

  public static final int kick_group = 0x7f110465;

  public static final int kick_group_tip = 0x7f110466;

  public static final int koubi = 0x7f110467;

  public static final int ku = 0x7f110468;

  public static final int kuaikule = 0x7f110469;

  public static final int kulou = 0x7f11046a;

  public static final int kun = 0x7f11046b;

  public static final int kun2 = 0x7f11046c;

  public static final int lanqiu = 0x7f11046d;

  public static final int last = 0x7f11046e;

  public static final int lastHint = 0x7f11046f;

  public static final int lazhu = 0x7f110470;

  public static final int leads = 0x7f110471;

  public static final int learn_lec = 0x7f110472;

  public static final int lec_answered = 0x7f110473;

  public static final int lectureAnswer = 0x7f110474;

  public static final int lectureArticle = 0x7f110475;

  public static final int lectureMessage = 0x7f110476;

  public static final int lectureqa = 0x7f110477;

  public static final int lectureqahistory = 0x7f110478;

  public static final int lecturetopic = 0x7f110479;

  public static final int left_cancle_send = 0x7f11047a;

  public static final int lenghan = 0x7f11047b;

  public static final int lesson = 0x7f11047c;

  public static final int lesson_intro = 0x7f11047d;

  public static final int lesson_tips = 0x7f11047e;

  public static final int letter = 0x7f11047f;

  public static final int library_zxingandroidembedded_author = 0x7f110480;

  public static final int library_zxingandroidembedded_authorWebsite = 0x7f110481;

  public static final int library_zxingandroidembedded_isOpenSource = 0x7f110482;

  public static final int library_zxingandroidembedded_libraryDescription = 0x7f110483;

  public static final int library_zxingandroidembedded_libraryName = 0x7f110484;

  public static final int library_zxingandroidembedded_libraryVersion = 0x7f110485;

  public static final int library_zxingandroidembedded_libraryWebsite = 0x7f110486;

  public static final int library_zxingandroidembedded_licenseId = 0x7f110487;

  public static final int library_zxingandroidembedded_repositoryLink = 0x7f110488;

  public static final int line_busy = 0x7f110489;

  public static final int lipindai = 0x7f11048a;

  public static final int liuhan = 0x7f11048b;

  public static final int liulei = 0x7f11048c;

  /**
   * live is 0x7f11048d. liveContent, liveName and liveRoom follow, then the live_ names, then
   * liveness at 0x7f110495. The 'n' of "liveness" ranks above '_', and upper case ranks below '_'.
   */
  public static final int live = 0x7f11048d;

  public static final int liveContent = 0x7f11048e;

  public static final int liveName = 0x7f11048f;

  public static final int liveRoom = 0x7f110490;

  public static final int live_group_live = 0x7f110491;

  public static final int live_group_live_end = 0x7f110492;

  public static final int live_group_live_streaming = 0x7f110493;

  public static final int live_group_user_live = 0x7f110494;

  public static final int liveness = 0x7f110495;

  public static final int liwu = 0x7f110496;

  public static final int loading_complete = 0x7f110497;

  public static final int locate_origin_msg_failed_tip = 0x7f110498;

  public static final int location_extra = 0x7f110499;

  public static final int log_change_quality_fail = 0x7f11049a;

  public static final int log_change_quality_success = 0x7f11049b;

  public static final int log_first_frame_played = 0x7f11049c;

  public static final int log_open_url_success = 0x7f11049d;

  public static final int log_play_completion = 0x7f11049e;

  public static final int log_play_stopped = 0x7f11049f;

  public static final int log_player_create_success = 0x7f1104a0;

  public static final int log_prepare_success = 0x7f1104a1;

  public static final int log_request_stream_success = 0x7f1104a2;

  public static final int log_seek_completed = 0x7f1104a3;

  public static final int log_seek_start = 0x7f1104a4;

  public static final int log_start_open_stream = 0x7f1104a5;

  /**
   * login (0x7f1104a6) follows the log_ names, which end at 0x7f1104a5, because '_' ranks below
   * 'i'. login_needed and login_now (0x7f1104a7, 0x7f1104a8) come after login because it is their
   * prefix.
   */
  public static final int login = 0x7f1104a6;

  public static final int login_needed = 0x7f1104a7;

  public static final int login_now = 0x7f1104a8;

  public static final int loginprompt = 0x7f1104a9;

  public static final int loginpromptnouser = 0x7f1104aa;

  public static final int lookSubscribe = 0x7f1104ab;

  public static final int low_label = 0x7f1104ac;

  public static final int maikefeng = 0x7f1104ad;

  public static final int majiang = 0x7f1104ae;

  public static final int manager = 0x7f1104af;

  public static final int manager_judge = 0x7f1104b0;

  public static final int maomi = 0x7f1104b1;

  public static final int mark_read = 0x7f1104b2;

  public static final int mark_unread = 0x7f1104b3;

  public static final int material_clock_display_divider = 0x7f1104b4;

  public static final int material_clock_toggle_content_description = 0x7f1104b5;

  public static final int material_hour_selection = 0x7f1104b6;

  public static final int material_hour_suffix = 0x7f1104b7;

  public static final int material_minute_selection = 0x7f1104b8;

  public static final int material_minute_suffix = 0x7f1104b9;

  public static final int material_motion_easing_accelerated = 0x7f1104ba;

  public static final int material_motion_easing_decelerated = 0x7f1104bb;

  public static final int material_motion_easing_emphasized = 0x7f1104bc;

  public static final int material_motion_easing_linear = 0x7f1104bd;

  public static final int material_motion_easing_standard = 0x7f1104be;

  public static final int material_slider_range_end = 0x7f1104bf;

  public static final int material_slider_range_start = 0x7f1104c0;

  /**
   * material_timepicker_am is 0x7f1104c1 and material_timepicker_pm is 0x7f1104c5.
   * clock_mode_description, hour and minute fall between them by spelling, so the two are not
   * adjacent.
   */
  public static final int material_timepicker_am = 0x7f1104c1;

  public static final int material_timepicker_clock_mode_description = 0x7f1104c2;

  public static final int material_timepicker_hour = 0x7f1104c3;

  public static final int material_timepicker_minute = 0x7f1104c4;

  public static final int material_timepicker_pm = 0x7f1104c5;

  public static final int material_timepicker_select_time = 0x7f1104c6;

  public static final int material_timepicker_text_input_mode_description = 0x7f1104c7;

  public static final int me = 0x7f1104c8;

  public static final int meigui = 0x7f1104c9;

  public static final int memeda = 0x7f1104ca;

  public static final int message = 0x7f1104cb;

  public static final int message_friendly_pages_hint_follow = 0x7f1104cc;

  public static final int message_friendly_pages_hint_question = 0x7f1104cd;

  public static final int message_friendly_pages_hint_system = 0x7f1104ce;

  public static final int message_num = 0x7f1104cf;

  public static final int messagedetail = 0x7f1104d0;

  public static final int miantiao = 0x7f1104d1;

  /**
   * middleBracketLeft and middleBracketRight are 0x7f1104d2 and 0x7f1104d3. The similar pair
   * incluedLeft and incluedRight is 0x7f11043e and 0x7f11043f. In each pair, Left precedes Right
   * on 'L' versus 'R'.
   */
  public static final int middleBracketLeft = 0x7f1104d2;

  public static final int middleBracketRight = 0x7f1104d3;

  public static final int mifan = 0x7f1104d4;

  public static final int mineBought = 0x7f1104d5;

  public static final int modifiedNickname = 0x7f1104d6;

  public static final int modify_cancel_shut_up_all = 0x7f1104d7;

  public static final int modify_group_add_opt = 0x7f1104d8;

  public static final int modify_group_avatar = 0x7f1104d9;

  public static final int modify_group_id = 0x7f1104da;

  public static final int modify_group_invite_opt = 0x7f1104db;

  public static final int modify_group_name = 0x7f1104dc;

  public static final int modify_group_name_is = 0x7f1104dd;

  public static final int modify_group_name_success = 0x7f1104de;

  public static final int modify_group_notice = 0x7f1104df;

  public static final int modify_group_notice_success = 0x7f1104e0;

  public static final int modify_icon_fail = 0x7f1104e1;

  public static final int modify_icon_suc = 0x7f1104e2;

  public static final int modify_introduction = 0x7f1104e3;

  public static final int modify_nick_name_in_goup = 0x7f1104e4;

  public static final int modify_nickname_success = 0x7f1104e5;

  public static final int modify_notice = 0x7f1104e6;

  public static final int modify_shut_up_all = 0x7f1104e7;

  public static final int more = 0x7f1104e8;

  public static final int more_text = 0x7f1104e9;

  public static final int move_owner = 0x7f1104ea;

  /**
   * The mtrl_ names fill 0x7f1104eb through 0x7f11050d. Within them, mtrl_picker_a11y_next_month
   * comes first, because the digits in "a11y" rank below any letter that could follow "a".
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f1104eb;

  public static final int mtrl_chip_close_icon_content_description = 0x7f1104ec;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1104ed;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1104ee;

  public static final int mtrl_picker_a11y_next_month = 0x7f1104ef;

  public static final int mtrl_picker_a11y_prev_month = 0x7f1104f0;

  public static final int mtrl_picker_announce_current_selection = 0x7f1104f1;

  public static final int mtrl_picker_cancel = 0x7f1104f2;

  public static final int mtrl_picker_confirm = 0x7f1104f3;

  public static final int mtrl_picker_date_header_selected = 0x7f1104f4;

  public static final int mtrl_picker_date_header_title = 0x7f1104f5;

  public static final int mtrl_picker_date_header_unselected = 0x7f1104f6;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f1104f7;

  public static final int mtrl_picker_invalid_format = 0x7f1104f8;

  public static final int mtrl_picker_invalid_format_example = 0x7f1104f9;

  public static final int mtrl_picker_invalid_format_use = 0x7f1104fa;

  public static final int mtrl_picker_invalid_range = 0x7f1104fb;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f1104fc;

  public static final int mtrl_picker_out_of_range = 0x7f1104fd;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f1104fe;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f1104ff;

  public static final int mtrl_picker_range_header_selected = 0x7f110500;

  public static final int mtrl_picker_range_header_title = 0x7f110501;

  public static final int mtrl_picker_range_header_unselected = 0x7f110502;

  public static final int mtrl_picker_save = 0x7f110503;

  public static final int mtrl_picker_text_input_date_hint = 0x7f110504;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f110505;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f110506;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f110507;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f110508;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f110509;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f11050a;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f11050b;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f11050c;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f11050d;

  /**
   * myAnswers through myTopics (0x7f11050e to 0x7f110517) come before my_followed_lectures
   * (0x7f110518), because every one of them continues with an upper-case letter, and upper case
   * ranks below '_'.
   */
  public static final int myAnswers = 0x7f11050e;

  public static final int myArticles = 0x7f11050f;

  public static final int myBookmark = 0x7f110510;

  public static final int myComments = 0x7f110511;

  public static final int myLetters = 0x7f110512;

  public static final int myLikes = 0x7f110513;

  public static final int myQuiz = 0x7f110514;

  public static final int myStores = 0x7f110515;

  public static final int myTip = 0x7f110516;

  public static final int myTopics = 0x7f110517;

  public static final int my_followed_lectures = 0x7f110518;

  public static final int my_follows = 0x7f110519;

  public static final int my_follows_tweets = 0x7f11051a;

  public static final int my_note = 0x7f11051b;

  public static final int my_questions = 0x7f11051c;

  public static final int my_subscribe = 0x7f11051d;

  public static final int my_tip_count = 0x7f11051e;

  public static final int my_tip_time = 0x7f11051f;

  public static final int naiping = 0x7f110520;

  public static final int nanguo = 0x7f110521;

  public static final int naozhong = 0x7f110522;

  public static final int need_pay_now = 0x7f110523;

  public static final int new_friend = 0x7f110524;

  public static final int new_join_lecture = 0x7f110525;

  public static final int newest = 0x7f110526;

  public static final int no_download_right = 0x7f110527;

  public static final int no_emoji = 0x7f110528;

  public static final int no_event_cancle_tip = 0x7f110529;

  public static final int no_event_confirm_tip = 0x7f11052a;

  public static final int no_friend_apply = 0x7f11052b;

  public static final int no_response_call = 0x7f11052c;

  public static final int no_support_msg = 0x7f11052d;

  public static final int not_display = 0x7f11052e;

  public static final int not_enough_facoin = 0x7f11052f;

  public static final int notice_article = 0x7f110530;

  public static final int notice_ask = 0x7f110531;

  public static final int notice_lesson_update = 0x7f110532;

  public static final int notice_putaway = 0x7f110533;

  public static final int notice_tweet = 0x7f110534;

  public static final int notificationSettings = 0x7f110535;

  public static final int notsettled = 0x7f110536;

  public static final int noviceTutorial = 0x7f110537;

  public static final int now_buy = 0x7f110538;

  public static final int now_sell = 0x7f110539;

  public static final int nu = 0x7f11053a;

  public static final int ok_emoji = 0x7f11053b;

  public static final int online_lecture = 0x7f11053c;

  public static final int open_file_tips = 0x7f11053d;

  public static final int optinal_stock_edit = 0x7f11053e;

  public static final int order_number = 0x7f11053f;

  public static final int order_number_mystore = 0x7f110540;

  public static final int order_open = 0x7f110541;

  public static final int otherFeedbacks = 0x7f110542;

  public static final int other_friend_limit = 0x7f110543;

  public static final int other_line_busy = 0x7f110544;

  public static final int ouhuo = 0x7f110545;

  public static final int packed_buy = 0x7f110546;

  public static final int password_toggle_content_description = 0x7f110547;

  public static final int path_password_eye = 0x7f110548;

  public static final int path_password_eye_mask_strike_through = 0x7f110549;

  public static final int path_password_eye_mask_visible = 0x7f11054a;

  public static final int path_password_strike_through = 0x7f11054b;

  /**
   * pay is 0x7f11054c. pay_now comes next at 0x7f11054d, then payp_facoin, payp_weixin and the
   * payping_ names from 0x7f110550. payqa ends the run at 0x7f110565, because 'q' ranks above 'p'.
   */
  public static final int pay = 0x7f11054c;

  public static final int pay_now = 0x7f11054d;

  public static final int payp_facoin = 0x7f11054e;

  public static final int payp_weixin = 0x7f11054f;

  public static final int payping_btn_paysure = 0x7f110550;

  public static final int payping_buy_facoin = 0x7f110551;

  public static final int payping_buy_toast_facoin = 0x7f110552;

  public static final int payping_buy_tv_prompt = 0x7f110553;

  public static final int payping_buy_tv_prompt2 = 0x7f110554;

  public static final int payping_buy_tv_title = 0x7f110555;

  /**
   * The payping_rbtn_text_ names sort by spelling, not by count: five is 0x7f110556, four
   * 0x7f110557, one 0x7f110558, other 0x7f110559, three 0x7f11055a and two 0x7f11055b.
   */
  public static final int payping_rbtn_text_five = 0x7f110556;

  public static final int payping_rbtn_text_four = 0x7f110557;

  public static final int payping_rbtn_text_one = 0x7f110558;

  public static final int payping_rbtn_text_other = 0x7f110559;

  public static final int payping_rbtn_text_three = 0x7f11055a;

  public static final int payping_rbtn_text_two = 0x7f11055b;

  public static final int payping_recharge_ed_please = 0x7f11055c;

  public static final int payping_recharge_toast = 0x7f11055d;

  public static final int payping_tv_payamount = 0x7f11055e;

  public static final int payping_tv_paytype = 0x7f11055f;

  public static final int payping_tv_prompt = 0x7f110560;

  public static final int payping_tv_prompt2 = 0x7f110561;

  public static final int payping_tv_title = 0x7f110562;

  public static final int payping_tv_yuan = 0x7f110563;

  public static final int payping_wait = 0x7f110564;

  public static final int payqa = 0x7f110565;

  public static final int permission_content = 0x7f110566;

  public static final int persion_info = 0x7f110567;

  public static final int photo = 0x7f110568;

  public static final int piaochong = 0x7f110569;

  public static final int pic = 0x7f11056a;

  /**
   * The pickerview_ names run from cancel at 0x7f11056b to year at 0x7f110572. hours and minutes
   * sit between day and month by spelling, so the time units are not in their natural order.
   */
  public static final int pickerview_cancel = 0x7f11056b;

  public static final int pickerview_day = 0x7f11056c;

  public static final int pickerview_hours = 0x7f11056d;

  public static final int pickerview_minutes = 0x7f11056e;

  public static final int pickerview_month = 0x7f11056f;

  public static final int pickerview_seconds = 0x7f110570;

  public static final int pickerview_submit = 0x7f110571;

  public static final int pickerview_year = 0x7f110572;

  public static final int picture_extra = 0x7f110573;

  public static final int piezui = 0x7f110574;

  public static final int pijiu = 0x7f110575;

  public static final int pingpang = 0x7f110576;

  public static final int piqiu = 0x7f110577;

  public static final int play = 0x7f110578;

  public static final int play_all = 0x7f110579;

  public static final int play_count = 0x7f11057a;

  public static final int play_error_tip = 0x7f11057b;

  public static final int play_pause = 0x7f11057c;

  public static final int play_url_null_toast = 0x7f11057d;

  public static final int pleaseComment = 0x7f11057e;

  /**
   * pleaseInput (0x7f11057f), pleaseInputPhone and please_enter_password precede pleaseinputCode
   * (0x7f110582). Upper-case 'I' and '_' both rank below lower-case 'i'.
   */
  public static final int pleaseInput = 0x7f11057f;

  public static final int pleaseInputPhone = 0x7f110580;

  public static final int please_enter_password = 0x7f110581;

  public static final int pleaseinputCode = 0x7f110582;

  public static final int pleaselogin = 0x7f110583;

  public static final int popularity_lecture = 0x7f110584;

  public static final int postATopic = 0x7f110585;

  public static final int prepare_download_item = 0x7f110586;

  public static final int press_back_again_to_quit = 0x7f110587;

  public static final int price = 0x7f110588;

  public static final int private_group = 0x7f110589;

  public static final int product_confirm = 0x7f11058a;

  public static final int product_info = 0x7f11058b;

  public static final int product_mark_confirm = 0x7f11058c;

  public static final int product_mark_opinion = 0x7f11058d;

  public static final int product_warning_letter = 0x7f11058e;

  public static final int professional = 0x7f11058f;

  public static final int profile_add_wording = 0x7f110590;

  public static final int profile_black = 0x7f110591;

  public static final int profile_chat = 0x7f110592;

  public static final int profile_chat_background = 0x7f110593;

  public static final int profile_clear_message = 0x7f110594;

  public static final int profile_delete_friend = 0x7f110595;

  public static final int profile_detail = 0x7f110596;

  public static final int profile_id = 0x7f110597;

  public static final int profile_msgrev_opt = 0x7f110598;

  public static final int profile_remark = 0x7f110599;

  public static final int profile_remark_edit = 0x7f11059a;

  public static final int profile_video_chat = 0x7f11059b;

  public static final int profile_voice_chat = 0x7f11059c;

  public static final int progress_on = 0x7f11059d;

  public static final int prompt = 0x7f11059e;

  /**
   * The ps_ names run from 0x7f11059f to ps_webp_tag at 0x7f1105ea, a span of 76 numbers.
   * public_group follows at 0x7f1105eb, because "ps" ranks below "pu".
   */
  public static final int ps_all_audio = 0x7f11059f;

  public static final int ps_audio = 0x7f1105a0;

  public static final int ps_audio_empty = 0x7f1105a1;

  public static final int ps_audio_error = 0x7f1105a2;

  public static final int ps_camera = 0x7f1105a3;

  public static final int ps_camera_roll = 0x7f1105a4;

  public static final int ps_camera_roll_num = 0x7f1105a5;

  public static final int ps_cancel = 0x7f1105a6;

  public static final int ps_choose_limit_seconds = 0x7f1105a7;

  public static final int ps_choose_max_seconds = 0x7f1105a8;

  public static final int ps_choose_min_seconds = 0x7f1105a9;

  public static final int ps_completed = 0x7f1105aa;

  public static final int ps_confirm = 0x7f1105ab;

  public static final int ps_current_month = 0x7f1105ac;

  public static final int ps_current_week = 0x7f1105ad;

  public static final int ps_data_exception = 0x7f1105ae;

  public static final int ps_data_null = 0x7f1105af;

  public static final int ps_default_original_image = 0x7f1105b0;

  public static final int ps_done = 0x7f1105b1;

  public static final int ps_done_front_num = 0x7f1105b2;

  public static final int ps_editor = 0x7f1105b3;

  public static final int ps_empty = 0x7f1105b4;

  public static final int ps_empty_audio_title = 0x7f1105b5;

  public static final int ps_empty_title = 0x7f1105b6;

  public static final int ps_error = 0x7f1105b7;

  public static final int ps_gif_tag = 0x7f1105b8;

  public static final int ps_go_setting = 0x7f1105b9;

  public static final int ps_jurisdiction = 0x7f1105ba;

  public static final int ps_know = 0x7f1105bb;

  public static final int ps_long_chart = 0x7f1105bc;

  public static final int ps_message_audio_max_num = 0x7f1105bd;

  public static final int ps_message_max_num = 0x7f1105be;

  public static final int ps_message_video_max_num = 0x7f1105bf;

  public static final int ps_min_audio_num = 0x7f1105c0;

  public static final int ps_min_img_num = 0x7f1105c1;

  public static final int ps_min_video_num = 0x7f1105c2;

  public static final int ps_not_crop_data = 0x7f1105c3;

  public static final int ps_original_image = 0x7f1105c4;

  public static final int ps_pause_audio = 0x7f1105c5;

  public static final int ps_photograph = 0x7f1105c6;

  public static final int ps_play_audio = 0x7f1105c7;

  public static final int ps_please = 0x7f1105c8;

  public static final int ps_please_select = 0x7f1105c9;

  public static final int ps_preview = 0x7f1105ca;

  public static final int ps_preview_image_num = 0x7f1105cb;

  public static final int ps_preview_num = 0x7f1105cc;

  public static final int ps_prompt = 0x7f1105cd;

  public static final int ps_prompt_audio_content = 0x7f1105ce;

  public static final int ps_prompt_image_content = 0x7f1105cf;

  public static final int ps_prompt_video_content = 0x7f1105d0;

  public static final int ps_quit_audio = 0x7f1105d1;

  public static final int ps_record_video = 0x7f1105d2;

  public static final int ps_rule = 0x7f1105d3;

  public static final int ps_save_audio_error = 0x7f1105d4;

  public static final int ps_save_image_error = 0x7f1105d5;

  public static final int ps_save_success = 0x7f1105d6;

  public static final int ps_save_video_error = 0x7f1105d7;

  public static final int ps_select = 0x7f1105d8;

  public static final int ps_select_audio_max_second = 0x7f1105d9;

  public static final int ps_select_audio_min_second = 0x7f1105da;

  /**
   * ps_select_max_size (0x7f1105db) and ps_select_min_size (0x7f1105dc) are adjacent because "max"
   * ranks below "min". ps_select_no_support then sits between them and the video second limits.
   */
  public static final int ps_select_max_size = 0x7f1105db;

  public static final int ps_select_min_size = 0x7f1105dc;

  public static final int ps_select_no_support = 0x7f1105dd;

  public static final int ps_select_video_max_second = 0x7f1105de;

  public static final int ps_select_video_min_second = 0x7f1105df;

  public static final int ps_send = 0x7f1105e0;

  public static final int ps_send_num = 0x7f1105e1;

  public static final int ps_stop_audio = 0x7f1105e2;

  public static final int ps_take_picture = 0x7f1105e3;

  public static final int ps_tape = 0x7f1105e4;

  public static final int ps_use_camera = 0x7f1105e5;

  public static final int ps_use_sound = 0x7f1105e6;

  public static final int ps_video_error = 0x7f1105e7;

  public static final int ps_video_toast = 0x7f1105e8;

  public static final int ps_warning = 0x7f1105e9;

  public static final int ps_webp_tag = 0x7f1105ea;

  public static final int public_group = 0x7f1105eb;

  /**
   * The from_bottom names (0x7f1105ec to 0x7f1105ee) come before the plain pull_label,
   * refreshing_label and release_label (0x7f1105ef to 0x7f1105f1), because 'f' ranks below 'p',
   * 'r' and 'r'.
   */
  public static final int pull_to_refresh_from_bottom_pull_label = 0x7f1105ec;

  public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f1105ed;

  public static final int pull_to_refresh_from_bottom_release_label = 0x7f1105ee;

  public static final int pull_to_refresh_pull_label = 0x7f1105ef;

  public static final int pull_to_refresh_refreshing_label = 0x7f1105f0;

  public static final int pull_to_refresh_release_label = 0x7f1105f1;

  public static final int purchaseNumber = 0x7f1105f2;

  public static final int purchase_answer = 0x7f1105f3;

  public static final int purchase_questions = 0x7f1105f4;

  public static final int purchase_store = 0x7f1105f5;

  public static final int purchased = 0x7f1105f6;

  public static final int push_cat_body = 0x7f1105f7;

  public static final int push_cat_head = 0x7f1105f8;

  public static final int pushno = 0x7f1105f9;

  public static final int pushyes = 0x7f1105fa;

  public static final int qa = 0x7f1105fb;

  public static final int qadetailamountlisten = 0x7f1105fc;

  public static final int qadetailamountlook = 0x7f1105fd;

  public static final int qadetailonclicklisten = 0x7f1105fe;

  public static final int qadetailonclicklook = 0x7f1105ff;

  public static final int qadetailoneyuanlisten = 0x7f110600;

  public static final int qadetailoneyuanlook = 0x7f110601;

  public static final int qadetailplaylisten = 0x7f110602;

  public static final int qadetailzeroyuanlisten = 0x7f110603;

  public static final int qasdetail_ask = 0x7f110604;

  public static final int qasdetail_ask_prompt = 0x7f110605;

  public static final int qasdetail_question = 0x7f110606;

  public static final int qasdetail_question_prompt = 0x7f110607;

  public static final int qasdetail_tip_prompt = 0x7f110608;

  public static final int qaslist = 0x7f110609;

  public static final int qaslist_answerTime = 0x7f11060a;

  public static final int qaslist_default = 0x7f11060b;

  public static final int qaslist_friendly_pages_hint = 0x7f11060c;

  public static final int qaslist_genre = 0x7f11060d;

  public static final int qaslist_satisfaction = 0x7f11060e;

  public static final int qaslist_type = 0x7f11060f;

  public static final int qiang = 0x7f110610;

  public static final int qiaoda = 0x7f110611;

  public static final int qingwa = 0x7f110612;

  public static final int qiudale = 0x7f110613;

  /**
   * qq is 0x7f110614 and qqText 0x7f110615. A bare name precedes its longer forms, just as wx
   * (0x7f110734) precedes wxText (0x7f110735) and the wx_ names.
   */
  public static final int qq = 0x7f110614;

  public static final int qqText = 0x7f110615;

  public static final int quality_lesson = 0x7f110616;

  public static final int quantou = 0x7f110617;

  public static final int questionanswer = 0x7f110618;

  public static final int questionanswerdetail = 0x7f110619;

  public static final int quit_chat_top = 0x7f11061a;

  public static final int quit_group = 0x7f11061b;

  public static final int quit_group_tip = 0x7f11061c;

  public static final int quiz = 0x7f11061d;

  public static final int quotation = 0x7f11061e;

  public static final int quote_button = 0x7f11061f;

  public static final int rating_number = 0x7f110620;

  public static final int read_agreement = 0x7f110621;

  public static final int read_notification = 0x7f110622;

  public static final int recharge = 0x7f110623;

  public static final int recharge_record = 0x7f110624;

  public static final int rechargehistory = 0x7f110625;

  public static final int recommed_lec = 0x7f110626;

  public static final int recommend_lectures = 0x7f110627;

  public static final int record_fail = 0x7f110628;

  public static final int record_limit_tips = 0x7f110629;

  public static final int record_null = 0x7f11062a;

  public static final int record_occupied = 0x7f11062b;

  public static final int record_rejected_for_in_call = 0x7f11062c;

  public static final int record_rejected_for_in_recording = 0x7f11062d;

  public static final int record_time_tip = 0x7f11062e;

  public static final int reedit_msg = 0x7f11062f;

  public static final int refund = 0x7f110630;

  public static final int refund_time = 0x7f110631;

  public static final int refuse = 0x7f110632;

  public static final int refused = 0x7f110633;

  public static final int register = 0x7f110634;

  /**
   * reject_call (0x7f110635) precedes reject_calls (0x7f110636) because it is a prefix.
   * reject_group_calls and reject_join_tip then follow on 'g' and 'j'.
   */
  public static final int reject_call = 0x7f110635;

  public static final int reject_calls = 0x7f110636;

  public static final int reject_group_calls = 0x7f110637;

  public static final int reject_join_tip = 0x7f110638;

  public static final int release_end = 0x7f110639;

  public static final int remove = 0x7f11063a;

  public static final int remove_fail_tip = 0x7f11063b;

  public static final int remove_group_member = 0x7f11063c;

  public static final int remove_member = 0x7f11063d;

  public static final int remove_tip_fail = 0x7f11063e;

  public static final int remove_tip_suc = 0x7f11063f;

  public static final int reply_button = 0x7f110640;

  public static final int request_accepted = 0x7f110641;

  public static final int request_agree = 0x7f110642;

  public static final int request_vidsts_fail = 0x7f110643;

  public static final int request_wait = 0x7f110644;

  public static final int request_waiting = 0x7f110645;

  public static final int resend_action = 0x7f110646;

  public static final int resend_tips = 0x7f110647;

  public static final int revoke_action = 0x7f110648;

  public static final int revoke_fail = 0x7f110649;

  public static final int revoke_tips = 0x7f11064a;

  public static final int revoke_tips_other = 0x7f11064b;

  public static final int revoke_tips_you = 0x7f11064c;

  public static final int riskTipContext = 0x7f11064d;

  public static final int risk_survey = 0x7f11064e;

  public static final int ristTip = 0x7f11064f;

  /**
   * rmb (0x7f110650), rmb_yuan (0x7f110651), rmbsymbol (0x7f110652) and rmbyuan (0x7f110653) are
   * four distinct values. rmb_yuan and rmbyuan differ only by the underscore, which places
   * rmb_yuan first.
   */
  public static final int rmb = 0x7f110650;

  public static final int rmb_yuan = 0x7f110651;

  public static final int rmbsymbol = 0x7f110652;

  public static final int rmbyuan = 0x7f110653;

  public static final int ruo = 0x7f110654;

  public static final int satisfaction_degree = 0x7f110655;

  public static final int save_failed = 0x7f110656;

  public static final int save_success = 0x7f110657;

  public static final int saving_tips = 0x7f110658;

  public static final int say_time_short = 0x7f110659;

  public static final int school = 0x7f11065a;

  public static final int sdk_version = 0x7f11065b;

  public static final int se = 0x7f11065c;

  public static final int search = 0x7f11065d;

  public static final int search_call_hint = 0x7f11065e;

  public static final int search_menu_title = 0x7f11065f;

  public static final int secretary = 0x7f110660;

  public static final int select_chat = 0x7f110661;

  public static final int sell_label = 0x7f110662;

  public static final int sell_price_label = 0x7f110663;

  /**
   * send is 0x7f110664. sendMessage and sendToEmail follow, because upper case ranks below '_'.
   * The send_ names come next, and sended (0x7f11066c), sending and sendtweet close the run,
   * because their lower-case letters rank above '_'.
   */
  public static final int send = 0x7f110664;

  public static final int sendMessage = 0x7f110665;

  public static final int sendToEmail = 0x7f110666;

  public static final int send_failed = 0x7f110667;

  public static final int send_failed_file_not_exists = 0x7f110668;

  public static final int send_letter = 0x7f110669;

  public static final int send_request = 0x7f11066a;

  public static final int send_two_mins = 0x7f11066b;

  public static final int sended = 0x7f11066c;

  public static final int sending = 0x7f11066d;

  public static final int sendtweet = 0x7f11066e;

  public static final int set_in_blacklist = 0x7f11066f;

  /**
   * setting (0x7f110670) and settings (0x7f110673) are different values. setting_fail and
   * setting_success fall between them, because '_' ranks below 's'.
   */
  public static final int setting = 0x7f110670;

  public static final int setting_fail = 0x7f110671;

  public static final int setting_success = 0x7f110672;

  public static final int settings = 0x7f110673;

  /**
   * settled (0x7f110674) and settled_detail (0x7f110675) are distinct from already_settled
   * (0x7f110260) and notsettled (0x7f110536), which the table files under their own first words.
   */
  public static final int settled = 0x7f110674;

  public static final int settled_detail = 0x7f110675;

  public static final int shafa = 0x7f110676;

  public static final int shandian = 0x7f110677;

  public static final int share = 0x7f110678;

  public static final int share_income = 0x7f110679;

  public static final int shengang_kh_info = 0x7f11067a;

  public static final int shengang_reg = 0x7f11067b;

  public static final int shengli = 0x7f11067c;

  public static final int shiai = 0x7f11067d;

  public static final int shouqiang = 0x7f11067e;

  public static final int sigle_buy = 0x7f11067f;

  public static final int sign = 0x7f110680;

  public static final int skill = 0x7f110681;

  public static final int someone_has_read = 0x7f110682;

  public static final int someone_have_read = 0x7f110683;

  public static final int someone_unread = 0x7f110684;

  public static final int start_call = 0x7f110685;

  public static final int start_conversation = 0x7f110686;

  public static final int start_group_call = 0x7f110687;

  public static final int start_player_setting = 0x7f110688;

  public static final int start_player_ui = 0x7f110689;

  public static final int start_use = 0x7f11068a;

  public static final int statement_content = 0x7f11068b;

  public static final int statement_title = 0x7f11068c;

  public static final int status_bar_notification_info_overflow = 0x7f11068d;

  public static final int stockdetail_default_value = 0x7f11068e;

  public static final int stop_call_tip = 0x7f11068f;

  public static final int stop_group_call = 0x7f110690;

  public static final int store = 0x7f110691;

  public static final int study_record = 0x7f110692;

  public static final int suan = 0x7f110693;

  public static final int submit = 0x7f110694;

  public static final int subscribe = 0x7f110695;

  public static final int subscribe_plus = 0x7f110696;

  public static final int subscribed = 0x7f110697;

  public static final int success = 0x7f110698;

  public static final int summary = 0x7f110699;

  public static final int sure = 0x7f11069a;

  public static final int system_default_channel = 0x7f11069b;

  public static final int system_version = 0x7f11069c;

  public static final int ta_follower = 0x7f11069d;

  public static final int ta_huoyue = 0x7f11069e;

  public static final int ta_manyi = 0x7f11069f;

  public static final int taiyang = 0x7f1106a0;

  public static final int take_photo = 0x7f1106a1;

  public static final int tap_capture = 0x7f1106a2;

  public static final int tap_tips = 0x7f1106a3;

  public static final int tap_video = 0x7f1106a4;

  public static final int teacher = 0x7f1106a5;

  public static final int tel = 0x7f1106a6;

  public static final int telText = 0x7f1106a7;

  public static final int term_buy = 0x7f1106a8;

  public static final int term_sell = 0x7f1106a9;

  public static final int test_custom_action = 0x7f1106aa;

  public static final int test_custom_message = 0x7f1106ab;

  public static final int tiaopi = 0x7f1106ac;

  public static final int tiaosheng = 0x7f1106ad;

  public static final int tiaotiao = 0x7f1106ae;

  /**
   * timcommon_no_support_msg (0x7f1106af) and no_support_msg (0x7f11052d) are separate values that
   * share a suffix.
   */
  public static final int timcommon_no_support_msg = 0x7f1106af;

  public static final int time_limit_free = 0x7f1106b0;

  /**
   * tip is 0x7f1106b1 and tipPlease 0x7f1106b2. tip_charge, tip_no_live and tip_unlive follow, and
   * tipedArticles comes later at 0x7f1106b6, because upper case ranks below '_' and '_' ranks
   * below 'e'.
   */
  public static final int tip = 0x7f1106b1;

  public static final int tipPlease = 0x7f1106b2;

  public static final int tip_charge = 0x7f1106b3;

  public static final int tip_no_live = 0x7f1106b4;

  public static final int tip_unlive = 0x7f1106b5;

  public static final int tipedArticles = 0x7f1106b6;

  public static final int tips_empty_group_member = 0x7f1106b7;

  public static final int tips_empty_group_type = 0x7f1106b8;

  /**
   * title_point_transfer (0x7f1106b9) precedes the titlebar_ names (0x7f1106ba to 0x7f1106bd),
   * because '_' ranks below 'b'.
   */
  public static final int title_point_transfer = 0x7f1106b9;

  public static final int titlebar_back = 0x7f1106ba;

  public static final int titlebar_cancle = 0x7f1106bb;

  public static final int titlebar_close = 0x7f1106bc;

  public static final int titlebar_mutiselect = 0x7f1106bd;

  public static final int toast_message = 0x7f1106be;

  public static final int toast_play_compleion = 0x7f1106bf;

  public static final int toast_prepare_success = 0x7f1106c0;

  public static final int tobepaid = 0x7f1106c1;

  public static final int topDownloads = 0x7f1106c2;

  public static final int topic = 0x7f1106c3;

  public static final int topicblurbs = 0x7f1106c4;

  public static final int topics = 0x7f1106c5;

  public static final int totally = 0x7f1106c6;

  public static final int touxiao = 0x7f1106c7;

  public static final int translate_action = 0x7f1106c8;

  public static final int translation_support = 0x7f1106c9;

  public static final int tu = 0x7f1106ca;

  /**
   * "tuicalle" ranks below "tuicalli", which ranks below "tuicallk". So this single name is
   * 0x7f1106cb, the tuicalling_ names fill 0x7f1106cc to 0x7f1106fd, and the tuicallkit_ names
   * fill 0x7f1106fe to 0x7f110709.
   */
  public static final int tuicallengine_title_have_a_call_invitation = 0x7f1106cb;

  public static final int tuicalling_audio_call = 0x7f1106cc;

  public static final int tuicalling_btn_cancel = 0x7f1106cd;

  public static final int tuicalling_called_time_format = 0x7f1106ce;

  public static final int tuicalling_contact_default_name = 0x7f1106cf;

  public static final int tuicalling_groupid_is_empty = 0x7f1106d0;

  public static final int tuicalling_have_a_new_call = 0x7f1106d1;

  public static final int tuicalling_invite_audio_call = 0x7f1106d2;

  public static final int tuicalling_invite_video_call = 0x7f1106d3;

  public static final int tuicalling_other_party_network_low_quality = 0x7f1106d4;

  public static final int tuicalling_package_not_purchased = 0x7f1106d5;

  public static final int tuicalling_package_not_support = 0x7f1106d6;

  public static final int tuicalling_permission_bluetooth = 0x7f1106d7;

  public static final int tuicalling_permission_bluetooth_reason = 0x7f1106d8;

  public static final int tuicalling_permission_camera = 0x7f1106d9;

  public static final int tuicalling_permission_camera_reason = 0x7f1106da;

  /**
   * tuicalling_permission_mic_reason (0x7f1106db) precedes tuicalling_permission_microphone
   * (0x7f1106dc), because after "mic" the underscore ranks below 'r'.
   */
  public static final int tuicalling_permission_mic_reason = 0x7f1106db;

  public static final int tuicalling_permission_microphone = 0x7f1106dc;

  public static final int tuicalling_permission_separator = 0x7f1106dd;

  public static final int tuicalling_permission_tips = 0x7f1106de;

  public static final int tuicalling_permission_title = 0x7f1106df;

  public static final int tuicalling_self_network_low_quality = 0x7f1106e0;

  public static final int tuicalling_status_is_not_accept = 0x7f1106e1;

  public static final int tuicalling_switch_audio_call = 0x7f1106e2;

  public static final int tuicalling_switch_camera_hint = 0x7f1106e3;

  public static final int tuicalling_text_camera = 0x7f1106e4;

  public static final int tuicalling_text_dialing = 0x7f1106e5;

  public static final int tuicalling_text_hangup = 0x7f1106e6;

  public static final int tuicalling_text_microphone = 0x7f1106e7;

  public static final int tuicalling_text_reject = 0x7f1106e8;

  public static final int tuicalling_text_speaker = 0x7f1106e9;

  public static final int tuicalling_toast_call_error_msg = 0x7f1106ea;

  public static final int tuicalling_toast_disable_camera = 0x7f1106eb;

  public static final int tuicalling_toast_disable_mute = 0x7f1106ec;

  public static final int tuicalling_toast_enable_camera = 0x7f1106ed;

  public static final int tuicalling_toast_enable_mute = 0x7f1106ee;

  public static final int tuicalling_toast_speaker = 0x7f1106ef;

  public static final int tuicalling_toast_switch_camera = 0x7f1106f0;

  public static final int tuicalling_toast_use_handset = 0x7f1106f1;

  public static final int tuicalling_toast_user_busy = 0x7f1106f2;

  public static final int tuicalling_toast_user_cancel_call = 0x7f1106f3;

  public static final int tuicalling_toast_user_end = 0x7f1106f4;

  public static final int tuicalling_toast_user_not_response = 0x7f1106f5;

  public static final int tuicalling_toast_user_reject_call = 0x7f1106f6;

  public static final int tuicalling_toast_user_timeout = 0x7f1106f7;

  public static final int tuicalling_user_exceed_limit = 0x7f1106f8;

  public static final int tuicalling_user_kicked_offline = 0x7f1106f9;

  public static final int tuicalling_user_sig_expired = 0x7f1106fa;

  public static final int tuicalling_video_call = 0x7f1106fb;

  public static final int tuicalling_wait_resonse = 0x7f1106fc;

  public static final int tuicalling_waiting_accept = 0x7f1106fd;

  public static final int tuicallkit_group_btn_ok = 0x7f1106fe;

  public static final int tuicallkit_group_hint_you = 0x7f1106ff;

  public static final int tuicallkit_group_recall_unsupport = 0x7f110700;

  public static final int tuicallkit_group_title_add_user = 0x7f110701;

  public static final int tuicallkit_record_call_delete = 0x7f110702;

  public static final int tuicallkit_record_call_title = 0x7f110703;

  public static final int tuicallkit_record_clear = 0x7f110704;

  public static final int tuicallkit_record_dialog_cancel = 0x7f110705;

  public static final int tuicallkit_record_dialog_message = 0x7f110706;

  public static final int tuicallkit_record_done = 0x7f110707;

  public static final int tuicallkit_record_tab_title_all = 0x7f110708;

  public static final int tuicallkit_record_tab_title_miss = 0x7f110709;

  public static final int tweet_friendly_pages_hint = 0x7f11070a;

  public static final int tweet_number = 0x7f11070b;

  public static final int tweets = 0x7f11070c;

  public static final int tweetsdetail = 0x7f11070d;

  public static final int twoHandrand = 0x7f11070e;

  public static final int typing = 0x7f11070f;

  /**
   * ui_at_all (0x7f110710), ui_at_all_me (0x7f110711) and ui_at_me (0x7f110712) are separate from
   * at_all (0x7f11026d). ui_at_all_me falls between the other two because ui_at_all is its prefix.
   */
  public static final int ui_at_all = 0x7f110710;

  public static final int ui_at_all_me = 0x7f110711;

  public static final int ui_at_me = 0x7f110712;

  /**
   * un_answered, un_closed and un_download (0x7f110713 to 0x7f110715) come before
   * under_maintenance (0x7f110716), because '_' ranks below 'd'.
   */
  public static final int un_answered = 0x7f110713;

  public static final int un_closed = 0x7f110714;

  public static final int un_download = 0x7f110715;

  public static final int under_maintenance = 0x7f110716;

  public static final int unlocked = 0x7f110717;

  public static final int unlocked_articles = 0x7f110718;

  public static final int unlocked_questions = 0x7f110719;

  public static final int unlockedqaslistent = 0x7f11071a;

  public static final int unlockedqaslook = 0x7f11071b;

  public static final int unread = 0x7f11071c;

  public static final int up_cancle_send = 0x7f11071d;

  /**
   * updateVersion (0x7f11071e) precedes update_certification (0x7f11071f) because upper-case 'V'
   * ranks below '_'.
   */
  public static final int updateVersion = 0x7f11071e;

  public static final int update_certification = 0x7f11071f;

  public static final int upload_avatar = 0x7f110720;

  public static final int upload_image = 0x7f110721;

  public static final int user_id = 0x7f110722;

  public static final int video = 0x7f110723;

  public static final int video_extra = 0x7f110724;

  public static final int view_original_image = 0x7f110725;

  public static final int viewpoint = 0x7f110726;

  public static final int voice_play_tip = 0x7f110727;

  public static final int wait_agree_friend = 0x7f110728;

  public static final int wait_tip = 0x7f110729;

  public static final int waitpay = 0x7f11072a;

  public static final int webHome = 0x7f11072b;

  public static final int webHomeAddress = 0x7f11072c;

  public static final int weekly_assessment = 0x7f11072d;

  public static final int weiqu = 0x7f11072e;

  public static final int weixiao = 0x7f11072f;

  public static final int weixin_pay_state = 0x7f110730;

  public static final int welcome_tip = 0x7f110731;

  public static final int workyears = 0x7f110732;

  public static final int woshou = 0x7f110733;

  public static final int wx = 0x7f110734;

  public static final int wxText = 0x7f110735;

  public static final int wx_info = 0x7f110736;

  public static final int wx_pay = 0x7f110737;

  public static final int xia = 0x7f110738;

  public static final int xiangjiao = 0x7f110739;

  public static final int xiangqi = 0x7f11073a;

  public static final int xianwen = 0x7f11073b;

  public static final int xiayu = 0x7f11073c;

  public static final int xigua = 0x7f11073d;

  public static final int xinfeng = 0x7f11073e;

  public static final int xinsuile = 0x7f11073f;

  public static final int xiongmao = 0x7f110740;

  public static final int xu = 0x7f110741;

  public static final int yinxian = 0x7f110742;

  public static final int yiwen = 0x7f110743;

  public static final int youchetou = 0x7f110744;

  public static final int youhengheng = 0x7f110745;

  public static final int youtaiji = 0x7f110746;

  public static final int yueliang = 0x7f110747;

  public static final int yun = 0x7f110748;

  public static final int yusan = 0x7f110749;

  public static final int zaijian = 0x7f11074a;

  public static final int zhadan = 0x7f11074b;

  public static final int zhemo = 0x7f11074c;

  public static final int zhengshu = 0x7f11074d;

  public static final int zhijin = 0x7f11074e;

  public static final int zhongrun_agreement = 0x7f11074f;

  public static final int zhouma = 0x7f110750;

  public static final int zhukuang = 0x7f110751;

  public static final int zhutou = 0x7f110752;

  public static final int zuanjie = 0x7f110753;

  public static final int zuanquan = 0x7f110754;

  public static final int zuochetou = 0x7f110755;

  public static final int zuohengheng = 0x7f110756;

  public static final int zuotaiji = 0x7f110757;

  /**
   * The zxing_ names close the table at 0x7f110758 through 0x7f11075b. "zx" ranks above every
   * other starting pair used in the file.
   */
  public static final int zxing_app_name = 0x7f110758;

  public static final int zxing_button_ok = 0x7f110759;

  public static final int zxing_msg_camera_framework_bug = 0x7f11075a;

  /**
   * Highest value in the table: 0x7f11075b, offset 0x75b = 1883, which is 2131822427 in decimal.
   * The span from the base is 0x75c numbers, and anything above this value does not belong to any
   * name here.
   */
  public static final int zxing_msg_default_status = 0x7f11075b;

  /**
   * Private, so no code outside this class can create an instance, and it holds no state. Its
   * presence also keeps the compiler from adding a public no-argument constructor.
   */
  private R$string() {}
}
