/*
 * Drives a one-to-one chat screen. It resolves or creates the conversation, loads its messages
 * from the local Realm store into a mixed row list shown by a RecyclerView adapter, and sends
 * text, gift, image and audio messages through the AVIM instant-messaging client. Outgoing
 * messages are stored with status sending through AndroidUtil.saveMessageToDB and then sent.
 * sendMessage rewrites that status in Realm, and the change listener on the query results adds new
 * rows and refreshes the newest one. dataList, queryOffset and the two boundary dates are shared
 * by the insert methods and must change together.
 */
package com.daldezo.app.modules.chat.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationQuery;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessageOption;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.daldezo.app.base.mvp.BasePresenter;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.constant.TemplateMessageTypes;
import com.daldezo.app.event.ChatInputBarTextEvent;
import com.daldezo.app.event.IMTypedMessageResendEvent;
import com.daldezo.app.event.ImageMessageEvent;
import com.daldezo.app.event.RecorderFinishEvent;
import com.daldezo.app.manager.ClientManager;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.model.ConversationCreate;
import com.daldezo.app.model.chat.UserStatusModel;
import com.daldezo.app.modules.chat.model.AudioMessageModel;
import com.daldezo.app.modules.chat.model.BaseMessageModel;
import com.daldezo.app.modules.chat.model.BlackedtampModel;
import com.daldezo.app.modules.chat.model.ConversationRealmModel;
import com.daldezo.app.modules.chat.model.GiftMessageModel;
import com.daldezo.app.modules.chat.model.ImageMessageModel;
import com.daldezo.app.modules.chat.model.MessageRealmModel;
import com.daldezo.app.modules.chat.model.TemplateMessageModel;
import com.daldezo.app.modules.chat.model.TextMessageModel;
import com.daldezo.app.modules.chat.model.TimestampModel;
import com.daldezo.app.modules.chat.model.TopicGuideBannerModel;
import com.daldezo.app.modules.chat.view.IChatView;
import com.daldezo.app.modules.message.ConversationsFragment;
import com.daldezo.app.network.BaseSubscriber;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.widget.pulltorefresh.GeneralRecyclerViewAdapter;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChatPresenter extends BasePresenter<IChatView> {

	/**
	 * Keys under which the other user's id, nickname and avatar are passed as extras.
	 */
	public static final String EXTRA_OTHER_UUID = "ChatActivity_other_uuid";
	public static final String EXTRA_OTHER_NICKNAME = "ChatActivity_other_nickname";
	public static final String EXTRA_OTHER_AVATAR = "ChatActivity_other_avatar";

	/**
	 * Number of stored messages per page. The first load walks indices PAGE_SIZE down to 0, so it
	 * shows up to 41 messages, and each loadPrevious call adds up to 40 more.
	 */
	private static final int PAGE_SIZE = 40;
	/**
	 * A gap of 10 minutes (600000 ms). A timestamp row is added only when two messages are more
	 * than this far apart, so a gap of exactly 10 minutes adds none.
	 */
	private static final long TIME_INTERVAL = 10 * 60 * 1000;

	/**
	 * Kept so onDestroy can detach the same listener that queryMessagesAndObserveChanges attached.
	 */
	private RealmChangeListener<RealmResults<MessageRealmModel>> messagesListener;

	/**
	 * All stored messages of the open conversation for the current client id, newest first at
	 * index 0. Indices from queryOffset upward are the ones not yet displayed.
	 */
	private RealmResults<MessageRealmModel> messageRealmResults;

	/**
	 * Remote conversation handle. It stays null until setIMConversation finds the conversation,
	 * and every send path checks it before sending.
	 */
	private AVIMConversation imConversation;
	/**
	 * Local conversation record. It supplies the push data and is checked in sendMessage.
	 */
	private ConversationRealmModel conversationRealmModel;


	/**
	 * sentAt of the newest timestamp row at the bottom of the list. showTimestampIfNeeded compares
	 * each appended message against it.
	 */
	private Date lastDisplayedDate;
	/**
	 * sentAt of the top boundary used for history paging. It is set to the oldest message of the
	 * first page, then moved up whenever insertHistoryMessage adds a timestamp row above older
	 * messages.
	 */
	private Date oldestMessageDate;

	/**
	 * Rows prepended during one loadPrevious batch, gift and timestamp rows included, so that one
	 * range notification covers them all. It is reset to 0 after each batch.
	 */
	private int insertedHistoryMessagesCount = 0;

	/**
	 * Count of stored messages already turned into rows, raised by both insert methods. It is also
	 * the index in messageRealmResults of the next older message to load.
	 */
	private int queryOffset = 0;

	/**
	 * Set by the view. The change listener scrolls to the newest message only while this is true.
	 */
	private boolean isScrolledToBottom = true;

	private GeneralRecyclerViewAdapter adapter;

	/**
	 * Rows of mixed types (timestamps, banners, gift rows, message models, refusal notices)
	 * backing the adapter. Every change to it must be followed by the matching adapter
	 * notification.
	 */
	private List<Object> dataList = new ArrayList<>();

	/**
	 * Opened when the presenter is built and closed in onDestroy. queryMessagesAndObserveChanges
	 * reopens it if it is closed.
	 */
	private Realm realm = Realm.getDefaultInstance();

	/**
	 * Compresses each picked photo while a determinate progress dialog counts them. Once the
	 * stream completes, it sends all compressed paths as one image event.
	 */
	public void dealPhotoMessage(List<LocalMedia> list) {
		final ArrayList<String> photos = new ArrayList<>();
		final MaterialDialog dialog = new MaterialDialog.Builder(mView.getViewContext())
				.title("照片")
				.content("发送中...")
				.progress(false, list.size(), true)
				.build();

		// The later subscribeOn makes doOnSubscribe, and so dialog.show, run on the main thread.
		// The earlier one keeps the source emissions on the io scheduler.
		mView.subscribe(Observable.from(list)
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
						dialog.show();
					}
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(Schedulers.io())
				.flatMap(new Func1<LocalMedia, Observable<File>>() {
					@Override
					public Observable<File> call(LocalMedia media) {
						Observable<File> observable;
						try {
							// A compression IOException is turned into an error emission for that
							// photo instead of being thrown out of flatMap.
							observable = AndroidUtil.compressFile(mView.getViewContext(), new File(media.getPath()));
						} catch (IOException e) {
							e.printStackTrace();
							observable = Observable.error(e);
						}
						return observable;
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<File>() {
					@Override
					public void onNext(File file) {
						// Runs on the main thread, so the path list and the dialog are only
						// touched from that thread.
						photos.add(file.getAbsolutePath());
						dialog.incrementProgress(1);
					}

					@Override
					protected void onComplete() {
						dialog.dismiss();
						// The whole batch is sent once, through the same path as any other image
						// event.
						sendPhotoMessage(new ImageMessageEvent(photos));
					}
				}));
	}


	/**
	 * The adapter wraps dataList itself, so rows added to the list appear once the adapter is
	 * notified.
	 */
	public ChatPresenter(@NonNull IChatView chatView) {
		super(chatView);
		adapter = new GeneralRecyclerViewAdapter(dataList);
		mView.setupAdapter(adapter);
	}

	public GeneralRecyclerViewAdapter getAdapter() {
		return adapter;
	}


	/**
	 * Returns the live list, not a copy. getMessageModel uses it to append gift rows.
	 */
	public List<Object> getDataList() {
		return dataList;
	}

	public void setScrolledToBottom(boolean scrolledToBottom) {
		isScrolledToBottom = scrolledToBottom;
	}

	/**
	 * Builds a text message whose attributes hold the sender nickname and avatar plus is_gift,
	 * gift_icon and need_show. deleteOnceVisiableMessage reads the last two back: a stored gift
	 * with need_show false is deleted the next time the conversation is loaded. Plain text passes
	 * false for both flags and an empty icon.
	 */
	public static AVIMTextMessage getAVIMTextMessage(String text, final boolean is_gift, final String gift_icon, final boolean isShow) {
		AVIMTextMessage message = new AVIMTextMessage();
		message.setText(text);
		message.setAttrs(getMessageAttributesToBeSet(new MessageAttributes() {
			@Override
			public void setExtraAttributes(Map<String, Object> attributes) {
				attributes.put("is_gift", is_gift);
				attributes.put("gift_icon", gift_icon);
				attributes.put("need_show", isShow);
			}
		}));
		return message;
	}

	/**
	 * Wraps the file in an audio message with a duration attribute and fixed placeholder text. It
	 * returns null when the file cannot be read, and each caller then skips the send.
	 */
	@Nullable
	public static AVIMAudioMessage getAVIMAudioMessage(String filePath, final int duration) {
		AVIMAudioMessage message;
		try {
			message = new AVIMAudioMessage(new File(filePath));
			message.setAttrs(getMessageAttributesToBeSet(new MessageAttributes() {
				@Override
				public void setExtraAttributes(Map<String, Object> attributes) {
					attributes.put("duration", duration);
				}
			}));
			message.setText("[语音]");
		} catch (IOException e) {
			e.printStackTrace();
			message = null;
		}
		return message;
	}

	/**
	 * Like the audio builder, but a null callback adds no extras beyond the sender attributes. It
	 * returns null when the file cannot be read.
	 */
	@Nullable
	public static AVIMImageMessage getAVIMImageMessage(String filePath) {
		AVIMImageMessage message;
		try {
			message = new AVIMImageMessage(new File(filePath));
			message.setText("[图片]");
			message.setAttrs(getMessageAttributesToBeSet(null));
		} catch (IOException e) {
			e.printStackTrace();
			message = null;
		}
		return message;
	}

	/**
	 * Prepends the next page of older stored messages to the top of the list. It then notifies one
	 * range from position 0 covering every row added, gift and timestamp rows included, and does
	 * nothing before the first query. Example: with 41 messages shown and 60 stored, indices 41 to
	 * 59 are loaded, because the loop stops at the end of the results.
	 */
	public void loadPrevious() {

		if (messageRealmResults != null) {
			// maxIndex is fixed before the loop because insertHistoryMessage raises queryOffset on
			// every step. Each older message is prepended at position 0. queryOffset messages are
			// shown, so the next older one sits at index queryOffset.
			final int maxIndex = queryOffset + PAGE_SIZE;
			for (int i = queryOffset; i < maxIndex; ++i) {
				if (i < messageRealmResults.size()) {
					final MessageRealmModel messageRealmModel = messageRealmResults.get(i);
					insertHistoryMessage(messageRealmModel);
				} else {
					break;
				}
			}
			adapter.notifyItemRangeInserted(0, insertedHistoryMessagesCount);
			insertedHistoryMessagesCount = 0;
		}
	}

	/**
	 * Loads the conversation's first page and keeps the list in step with the store afterwards.
	 * One-time gifts are deleted before the listener is attached and before any row is built, so
	 * those deletions never reach the listener. Messages still in sending state are sent again as
	 * they are shown.
	 */
	public void queryMessagesAndObserveChanges(final String conversationId, final String otherUUID,
	                                           final String otherNickname, final String otherAvatar) {
		Logger.d(conversationId);
		// Reopens the default instance if onDestroy already closed it, because every query below
		// needs an open Realm.
		if (realm.isClosed()) {
			realm = Realm.getDefaultInstance();
		}

		conversationRealmModel = realm.where(ConversationRealmModel.class)
				.equalTo("conversationId", conversationId)
				.equalTo("myUUID", ClientManager.getInstance().getClientId())
				.findFirst();
		//本地没有这个会话时，先从本地创建一个
		if (conversationRealmModel == null) {
			conversationRealmModel = AndroidUtil.createLocalConversation(conversationId, otherUUID, otherNickname, otherAvatar);
		}


		// Sorted newest first, so index 0 is the latest message and higher indices are older. The
		// paging code in this class depends on this order.
		messageRealmResults = realm.where(MessageRealmModel.class)
				.equalTo("conversationId", conversationId)
				.equalTo("myUUID", ClientManager.getInstance().getClientId())
				.findAllSorted("sentAt", Sort.DESCENDING);

		deleteOnceVisiableMessage();

		// An empty conversation shows the gift tip at once, and the listener keeps the tip in step
		// afterwards.
		if (messageRealmResults.size() == 0) {
			mView.showSendGiftTip(true);
		}

		// Runs on every change to the results. It finds the newest message row already in
		// dataList, then walks the results from the newest message down until it reaches that
		// row's id. Every message passed on the way is new; each is added at index 0, so they end
		// up oldest first, and then each is appended with insertMessage. If the first result is
		// that row, nothing is new and the row is refreshed with its status as payload.
		messagesListener = new RealmChangeListener<RealmResults<MessageRealmModel>>() {
			@Override
			public void onChange(RealmResults<MessageRealmModel> element) {
				if (messageRealmResults.size() == 0) {
					mView.showSendGiftTip(true);
				} else {
					mView.showSendGiftTip(false);
				}

				int maxI = dataList.size() - 1;
				int validPosition = 0;
				MessageRealmModel newestMessageInDataList = null;
				//获取dataList中最后一个MessageModel//过滤时间和banner
				for (int i = maxI; i >= 0; i--) {
					Object object = dataList.get(i);
					if (object instanceof BaseMessageModel) {
						BaseMessageModel baseMessageModel = (BaseMessageModel) object;
						newestMessageInDataList = baseMessageModel.getRealmModel();
						if (newestMessageInDataList.isValid()) {
							validPosition = i;
							break;
						}
					}
				}
				//为null时表中只有初始化的banner和时间，还没有任何消息
				List<MessageRealmModel> newMessages = new ArrayList<>();
				if (newestMessageInDataList != null) {
					for (MessageRealmModel messageRealmModel : element) {
						if (messageRealmModel.getId().equals(newestMessageInDataList.getId())) {
							if (validPosition != -1) {
								adapter.notifyItemChanged(validPosition, newestMessageInDataList.getStatus());
							}
							break;
						}
						// A newer message before the match means the matched row is no longer the
						// newest, so its status refresh is skipped and only the new rows are
						// added.
						validPosition = -1;
						newMessages.add(0, messageRealmModel);
					}
				} else {
					// No message row is present yet, only a banner, a timestamp or nothing, so
					// every stored message is treated as new.
					for (MessageRealmModel messageRealmModel : element) {
						newMessages.add(0, messageRealmModel);
					}
				}
				for (MessageRealmModel messageRealmModel : newMessages) {
					insertMessage(messageRealmModel);
				}

				if (isScrolledToBottom) {
					mView.scrollToBottom();
				}
			}
		};

		messageRealmResults.addChangeListener(messagesListener);

		boolean oldestMessageDateIsAssigned = false;
		// Walks indices from PAGE_SIZE down to 0, which is oldest to newest in the descending
		// results, so rows are appended in time order and missing indices are skipped. The first
		// index present is the oldest loaded message and fixes oldestMessageDate for paging.
		// Example: with 5 stored messages, i runs from 40 to 5 doing nothing, then from 4 to 0
		// inserting.
		for (int i = PAGE_SIZE; i >= 0; --i) {
			if (i < messageRealmResults.size()) {
				MessageRealmModel messageRealmModel = messageRealmResults.get(i);
				if (!oldestMessageDateIsAssigned) {
					oldestMessageDate = messageRealmModel.getSentAt();
					oldestMessageDateIsAssigned = true;
				}

				// A message still marked sending is rebuilt from its stored fields and sent again.
				// The case labels use the same type codes as getMessageModel: -3 audio, -2 image,
				// -1 text.
				if (messageRealmModel.getStatus().equals("sending")) {
					AVIMAudioMessage avimAudioMessage;
					AVIMImageMessage avimImageMessage;
					AVIMTextMessage avimTextMessage;
					switch (messageRealmModel.getMessageType()) {
						case -3:
							int duration = 0;
							// If the data JSON parses to null, the duration stays at 0.
							AudioMessageModel.AudioMessageData messageData = new Gson().fromJson(messageRealmModel.getData(), AudioMessageModel.AudioMessageData.class);
							if (messageData != null) {
								duration = messageData.getDuration();
							}
							avimAudioMessage = getAVIMAudioMessage(messageRealmModel.getFileUrl(), duration);
							if (avimAudioMessage != null) {
								sendMessage(messageRealmModel, avimAudioMessage);
							}
							break;
						case -2:
							avimImageMessage = getAVIMImageMessage(messageRealmModel.getFileUrl());
							if (avimImageMessage != null) {
								sendMessage(messageRealmModel, avimImageMessage);
							}
							break;
						case -1:
							TextMessageModel.GiftMessageData giftMessageData = new Gson().fromJson(messageRealmModel.getData(),
									TextMessageModel.GiftMessageData.class);
							avimTextMessage = getAVIMTextMessage(messageRealmModel.getText(), giftMessageData.isIs_gift(), giftMessageData.getGift_icon(), giftMessageData.isNeed_show());
							sendMessage(messageRealmModel, avimTextMessage);
							break;
						default:
							break;
					}
				}
				insertMessage(messageRealmModel);
			}
		}

		// Fewer than 10 stored messages adds the topic banner, which scrolls once it is inserted;
		// otherwise the list scrolls to the newest message now.
		if (messageRealmResults.size() < 10) {
			showTopicGuideBanner(otherUUID);
		} else {
			mView.scrollToBottom();
		}
	}

	/**
	 * Deletes each stored text message that is a gift with need_show false, each in its own
	 * transaction. Because getAVIMTextMessage sets that attribute, such gifts last only until the
	 * conversation is next loaded.
	 */
	private void deleteOnceVisiableMessage() {
		for (final MessageRealmModel messageRealmModel : messageRealmResults) {
			if (messageRealmModel.getMessageType() == -1) {
				TextMessageModel.GiftMessageData giftMessageData = new Gson().fromJson(messageRealmModel.getData(), TextMessageModel.GiftMessageData.class);
				if (giftMessageData != null && giftMessageData.isIs_gift() && !giftMessageData.isNeed_show()) {
					realm.executeTransaction(new Realm.Transaction() {
						@Override
						public void execute(Realm realm) {
							messageRealmResults.deleteFromRealm(messageRealmResults.indexOf(messageRealmModel));
						}
					});
				}
			}
		}
	}

	/**
	 * Copies the newest message's time and text into the local conversation record. With no
	 * messages, only the text is cleared and the last time is kept.
	 */
	private void updateConversationLastMessage() {

		if (messageRealmResults.size() == 0) {
			realm.beginTransaction();
			conversationRealmModel.setLastMessageContent("");
			realm.commitTransaction();
		} else {
			MessageRealmModel messageRealmModel = messageRealmResults.first();

			realm.beginTransaction();
			conversationRealmModel.setLastMessageAt(messageRealmModel.getSentAt());
			conversationRealmModel.setLastMessageContent(messageRealmModel.getText());
			realm.commitTransaction();
		}
	}

	/**
	 * Finds the conversation id for the other user and hands it to setIMConversation. A local
	 * record matched on the other id and on the own id from preferences is used directly. Without
	 * one, the server is asked to create a conversation listing the other user as its only client
	 * id, and the returned id is used.
	 */
	public void getConversationId(final String otherUUID, final String otherNickname, final String otherAvatar) {
		mView.shouldGetOtherStatus(otherUUID);
		ConversationRealmModel conversationRealmModel = realm.where(ConversationRealmModel.class)
				.equalTo("otherUUID", otherUUID)
				.equalTo("myUUID", RxSPManager.getInstance().getPreferenceUUID().get())
				.findFirst();
		if (conversationRealmModel == null) {
			ConversationCreate conversationCreate = new ConversationCreate();
			List<String> clientIds = new ArrayList<>();
			clientIds.add(otherUUID);
			conversationCreate.setClient_ids(clientIds);
			mView.subscribe(baseApi().postConversations(conversationCreate)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new HttpSubscriber<Data<String>>() {
						@Override
						public void onSuccess(Data<String> model) {
							String conversationId = model.getData();
							setIMConversation(conversationId, otherUUID, otherNickname, otherAvatar);
						}

						@Override
						public void onComplete() {

						}
					}));
		} else {
			setIMConversation(conversationRealmModel.getConversationId(), otherUUID, otherNickname, otherAvatar);
		}
	}

	/**
	 * Looks up the remote conversation by object id. On a hit it stores the handle, loads the
	 * messages and passes the id to the view. An empty result shows a toast, and a non-null
	 * exception leads to no action.
	 */
	public void setIMConversation(final String conversationId, final String otherUUID, final String otherNickname, final String otherAvatar) {
		final AVIMClient client = ClientManager.getInstance().getClient();
		final AVIMConversationQuery query = client.getQuery();
		query.whereEqualTo("objectId", conversationId);
		query.findInBackground(new AVIMConversationQueryCallback() {
			@Override
			public void done(List<AVIMConversation> list, AVIMException e) {
				if (e == null) {
					if (list != null && !list.isEmpty()) {
						imConversation = list.get(0);
						queryMessagesAndObserveChanges(conversationId, otherUUID, otherNickname, otherAvatar);
						mView.getConversationIdCompleted(conversationId);
					} else {
						ToastUtil.showLong("对话不存在，请删除对话后重新与对方聊天");
					}
				}
			}
		});
	}

	/**
	 * Sends the input bar text as a plain, non-gift text message; event action 5 sends nothing.
	 * The record is saved with status sending before the network call, so sendMessage can find it
	 * by id to store the outcome.
	 */
	public void sendTextMessage(ChatInputBarTextEvent textEvent) {

		if (imConversation == null || textEvent == null) {
			ToastUtil.showShort("没有连接上服务器,请检查你的网路");
			return;
		}

		switch (textEvent.eventAction) {
			case 5:
				break;
			default:
				//普通消息
				AVIMTextMessage textMessage;
				textMessage = getAVIMTextMessage(textEvent.sendContent, false, "", false);
				MessageRealmModel messageRealmModel = AndroidUtil.saveMessageToDB(textMessage, imConversation.getConversationId(), false, "sending");
				sendMessage(messageRealmModel, textMessage);
		}
	}

	/**
	 * Gift messages are built with need_show true, so deleteOnceVisiableMessage keeps them.
	 * Without a conversation the call only logs.
	 */
	public void sendGiftMessage(String giftContent, String gift_icon) {
		if (imConversation == null) {
			Logger.e("imConversation为null，礼物消息发送失败");
			return;
		}
		AVIMTextMessage textMessage = getAVIMTextMessage(giftContent, true, gift_icon, true);
		MessageRealmModel messageRealmModel = AndroidUtil.saveMessageToDB(textMessage, imConversation.getConversationId(), false, "sending");
		Logger.e("giftmessage", messageRealmModel.getData());
		sendMessage(messageRealmModel, textMessage);
	}

	/**
	 * Each path becomes its own image message and record. A file that cannot be read is skipped
	 * and the rest are still sent.
	 */
	public void sendPhotoMessage(ImageMessageEvent event) {

		if (imConversation != null) {
			List<String> photos = event.getSelectedImg();
			for (String path : photos) {
				AVIMImageMessage avimImageMessage = getAVIMImageMessage(path);
				if (avimImageMessage != null) {
					MessageRealmModel messageRealmModel = AndroidUtil.saveMessageToDB(avimImageMessage, imConversation.getConversationId(), false, "sending");
					sendMessage(messageRealmModel, avimImageMessage);
				}
			}
		}
	}

	public void sendAudioMessage(RecorderFinishEvent recorderFinishEvent) {
		if (imConversation != null && recorderFinishEvent != null) {
			String filePath = recorderFinishEvent.getFilePath();
			// The recorded time is rounded to a whole number for the duration attribute; for
			// example, 3.6 becomes 4.
			int duration = Math.round(recorderFinishEvent.getTime());
			AVIMAudioMessage audioMessage = getAVIMAudioMessage(filePath, duration);
			if (audioMessage != null) {
				MessageRealmModel messageRealmModel = AndroidUtil.saveMessageToDB(audioMessage, imConversation.getConversationId(), false, "sending");
				sendMessage(messageRealmModel, audioMessage);
			}
		}
	}

	/**
	 * Resends only when the message belongs to the open conversation. Its status is set back to
	 * sending inside a transaction first, and sendMessage then replaces that with the outcome.
	 */
	public void reSendMessage(final IMTypedMessageResendEvent event) {
		if (imConversation != null && event != null &&
				imConversation.getConversationId().equals(event.getMessageRealmModel().getConversationId())) {
			realm.executeTransaction(new Realm.Transaction() {
				@Override
				public void execute(Realm realm) {
					event.getMessageRealmModel().setStatus("sending");
				}
			});
			sendMessage(event.getMessageRealmModel(), event.getMessage());
		}
	}


	/**
	 * Detaches the change listener before closing Realm, since the listener reads the results and
	 * dataList.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (messagesListener != null) {
			messageRealmResults.removeChangeListener(messagesListener);
		}

		realm.close();
	}


	/**
	 * Maps a stored message to its row model by type code: -1 text, -2 image, -3 audio, 2
	 * template, and a placeholder for anything else. For a gift text it also appends a
	 * GiftMessageModel row to the end of dataList before returning, so callers see two rows added.
	 * insertMessage covers both rows with one range; insertHistoryMessage moves the gift row to
	 * the top.
	 */
	private BaseMessageModel getMessageModel(MessageRealmModel messageRealmModel) {
		BaseMessageModel model;
		switch (messageRealmModel.getMessageType()) {
			case -1:
				TextMessageModel.GiftMessageData giftMessageData = new Gson().fromJson(messageRealmModel.getData(),
						TextMessageModel.GiftMessageData.class);
				if (giftMessageData != null && giftMessageData.isIs_gift()) {
					getDataList().add(new GiftMessageModel(giftMessageData.getGift_icon()));
					model = new TextMessageModel(messageRealmModel);
				} else {
					model = new TextMessageModel(messageRealmModel);
				}
				break;
			case -2:
				model = new ImageMessageModel(messageRealmModel);
				break;
			case -3:
				model = new AudioMessageModel(messageRealmModel);
				break;
			//模版消息 根据页面类型判断本地是否支持该消息类型
			case 2:
				// A template is shown only when its page type has an entry in
				// TemplateMessageTypes; otherwise it falls back to the placeholder.
				TemplateMessageModel.TemplateMessageAttributes attributes =
						new Gson().fromJson(messageRealmModel.getData(),
								TemplateMessageModel.TemplateMessageAttributes.class);
				Boolean isExist = TemplateMessageTypes.getInstance()
						.getAllType().get(attributes.getPage().getType());
				if (isExist != null) {
					model = new TemplateMessageModel(messageRealmModel);
				} else {
					model = getUndefinedMessageModel(messageRealmModel);
				}
				break;
			default:
				model = getUndefinedMessageModel(messageRealmModel);
				break;
		}

		return model;
	}


	private BaseMessageModel getUndefinedMessageModel(MessageRealmModel messageRealmModel) {
		// copyFromRealm yields an unmanaged copy, so replacing the text for display leaves the
		// stored message unchanged.
		MessageRealmModel undefinedMessageRealmModel = realm.copyFromRealm(messageRealmModel);
		undefinedMessageRealmModel.setText("当前版本不支持查看此消息，点击此消息可升级最新版");
		TextMessageModel model = new TextMessageModel(undefinedMessageRealmModel);
		model.isUndefinedMessage = true;
		return model;
	}


	/**
	 * Appends one message at the bottom. An optional timestamp row comes first, then the row or
	 * rows from getMessageModel in one range notification, then a refusal notice row when the
	 * stored status is blacked. queryOffset counts the message once, however many rows it
	 * produced.
	 */
	private void insertMessage(MessageRealmModel messageRealmModel) {
		queryOffset++;
		showTimestampIfNeeded(messageRealmModel);
		int startPosition = dataList.size();
		BaseMessageModel model = getMessageModel(messageRealmModel);
		getDataList().add(model);
		adapter.notifyItemRangeInserted(startPosition, dataList.size() - startPosition);
		if (messageRealmModel.getStatus().equals("blacked")) {
			BlackedtampModel blackedtampModel = new BlackedtampModel("消息发送成功，但被对方拒收了");
			dataList.add(blackedtampModel);
			adapter.notifyItemInserted(dataList.size() - 1);
		}
	}

	/**
	 * Prepends one older message at the top. Example: with 10 rows, a gift text appends its gift
	 * row at index 10 and prepends the text at 0, giving 12 rows. The size check sees 12 > 11,
	 * moves the gift row to 0 above the text and counts 2 rows. A timestamp goes above both when
	 * this message is more than 10 minutes older than the top boundary.
	 */
	private void insertHistoryMessage(MessageRealmModel messageRealmModel) {
		queryOffset++;
		int sizeBefore = dataList.size();
		BaseMessageModel model = getMessageModel(messageRealmModel);
		getDataList().add(0, model);
		insertedHistoryMessagesCount++;
		if (dataList.size() > sizeBefore + 1) {
			dataList.add(0, dataList.remove(dataList.size() - 1));
			insertedHistoryMessagesCount++;
		}

		long currentTime = messageRealmModel.getSentAt().getTime();
		if ((oldestMessageDate.getTime() - currentTime) > TIME_INTERVAL) {
			oldestMessageDate = messageRealmModel.getSentAt();
			dataList.add(0, new TimestampModel(oldestMessageDate));
			insertedHistoryMessagesCount++;
		}
	}

	/**
	 * Logs a non-null exception and returns false. It returns true when there is none, so true
	 * means the call succeeded.
	 */
	private boolean filterException(Exception e) {
		if (e != null) {
			e.printStackTrace();
			Logger.e(e.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * True only when the remote conversation handle is set; otherwise it shows a toast.
	 */
	private boolean isOnline() {
		boolean isOnline = false;
		if (imConversation != null) {
			isOnline = true;
		}
		if (!isOnline) {
			ToastUtil.showShort("没有连接服务器");
		}
		return isOnline;
	}

	/**
	 * Sends one stored message and writes the outcome back to its record, which is found again by
	 * id inside each transaction. Without a local or remote conversation, the record is marked
	 * failed at once and nothing is sent.
	 */
	private void sendMessage(final MessageRealmModel messageRealmModel, @NonNull final AVIMTypedMessage message) {

		final String messageId = messageRealmModel.getId();

		if (conversationRealmModel == null || imConversation == null) {
			realm.executeTransaction(new Realm.Transaction() {
				@Override
				public void execute(Realm realm) {
					MessageRealmModel realmModel = realm.where(MessageRealmModel.class)
							.equalTo("id", messageId)
							.findFirst();
					realmModel.setStatus("failed");
				}
			});
			return;
		}
		//消息推送部分
		AVIMMessageOption messageOption = new AVIMMessageOption();
		// Push payload for offline delivery: the sender's preferred name and avatar, a badge
		// increment and this conversation's id. The sender's own id from getMyUUID goes under the
		// otherUUID key.
		Map<String, Object> offlineMessage = new HashMap<>();
		offlineMessage.put("alert", RxSPManager.getInstance().getPreferenceName().get() + "给你发送了一条消息");
		offlineMessage.put("badge", "Increment");
		offlineMessage.put("msgCategory", "new_msg");
		offlineMessage.put("imageUrl", RxSPManager.getInstance().getPreferenceAvatar().get());
		offlineMessage.put("otherNickname", RxSPManager.getInstance().getPreferenceName().get());
		offlineMessage.put("otherUUID", conversationRealmModel.getMyUUID());
		offlineMessage.put("conversationId", conversationRealmModel.getConversationId());
		Gson gson = new GsonBuilder().create();
		messageOption.setPushData(gson.toJson(offlineMessage));

		// The reopen runs in the background and its callback only logs. The send below starts
		// without waiting for it.
		if (ClientManager.getInstance().getClient() == null || TextUtils.isEmpty(ClientManager.getInstance().getClientId())) {
			//客户端未连接时先重新打开
			ClientManager.getInstance().open(RxSPManager.getInstance().getPreferenceUUID().get()
					, new AVIMClientCallback() {
				@Override
				public void done(AVIMClient avimClient, AVIMException e) {
					Logger.e("chatPresenter connect success before send message");
				}
			});
		}
		imConversation.sendMessage(message, messageOption, new AVIMConversationCallback() {
			@Override
			public void done(AVIMException e) {
				// On success the record is marked success, and the conversation is updated from
				// the sent message.
				if (filterException(e)) {
					realm.executeTransaction(new Realm.Transaction() {
						@Override
						public void execute(Realm realm) {
							MessageRealmModel realmModel = realm.where(MessageRealmModel.class)
									.equalTo("id", messageId)
									.findFirst();
							realmModel.setStatus("success");
						}
					});
					AndroidUtil.updateConversation(message, false);
					return;
				}

				// Code 4315 stores status blacked and any other code stores failed, so the record
				// leaves the sending state either way.
				final int code = e.getCode();
				realm.executeTransaction(new Realm.Transaction() {
					@Override
					public void execute(Realm realm) {
						MessageRealmModel realmModel = realm.where(MessageRealmModel.class)
								.equalTo("id", messageId)
								.findFirst();
						if (code == 4315) {
							realmModel.setStatus("blacked");
						} else {
							realmModel.setStatus("failed");
						}

					}
				});
				//4315: 被对方拉黑
				Logger.e("chatpresenter-blacklist", e.getMessage() + "\nerrorCode" + code + "--");
				// For 4315 a refusal notice row is appended at once, the same kind of row
				// insertMessage adds for stored blacked messages, and the list scrolls to it. For
				// 119 the client is reopened, with a callback that only logs.
				if (code == 4315) {
					BlackedtampModel blackedtampModel = new BlackedtampModel("消息发送成功，但被对方拒收了");
					dataList.add(blackedtampModel);
					adapter.notifyItemInserted(dataList.size() - 1);
					mView.scrollToBottom();
				} else if (code == 119) {
					ClientManager.getInstance().open(RxSPManager.getInstance().getPreferenceUUID().get(),
							new AVIMClientCallback() {
								@Override
								public void done(AVIMClient avimClient, AVIMException e) {
									Logger.e("消息发送失败后，又重新打开client成功了");
								}
							});
				}
			}
		});
	}

	/**
	 * 在列表顶部显示话题引导banner
	 */
	private void showTopicGuideBanner(final String otherUUID) {
		// The banner always goes to position 0, above every timestamp and message. This one id
		// gets a local banner with empty texts and an empty list; any other user's banner is built
		// from data fetched from the server.
		if (otherUUID.equals("qxt_xiaoqu")) {
			dataList.add(0, new TopicGuideBannerModel("", "小趣", new ArrayList<String>()));
			adapter.notifyItemInserted(0);
			mView.scrollToBottom();
		} else {
			mView.subscribe(baseApi().getOtherInterests(otherUUID)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new HttpSubscriber<Data<String>>() {
						@Override
						public void onSuccess(Data<String> model) {
							TopicGuideBannerModel topicGuideBannerModel =
									new TopicGuideBannerModel(mView.getOtherAvatar(), model.getData());
							dataList.add(0, topicGuideBannerModel);
							adapter.notifyItemInserted(0);
							mView.scrollToBottom();
						}
					}));
		}
	}

	/**
	 * Adds a timestamp row before the first appended message, and after that only when a message
	 * is more than 10 minutes newer than the last timestamp. Example: with the last timestamp at
	 * 12:00, a message at 12:11 adds a 12:11 row, while one at 12:10 adds none.
	 */
	private void showTimestampIfNeeded(MessageRealmModel messageRealmModel) {
		if (lastDisplayedDate == null) {
			lastDisplayedDate = messageRealmModel.getSentAt();
			dataList.add(new TimestampModel(lastDisplayedDate));
			adapter.notifyItemInserted(dataList.size() - 1);
		} else {
			long currentTime = messageRealmModel.getSentAt().getTime();
			if ((currentTime - lastDisplayedDate.getTime()) > TIME_INTERVAL) {
				lastDisplayedDate = messageRealmModel.getSentAt();
				dataList.add(new TimestampModel(lastDisplayedDate));
				adapter.notifyItemInserted(dataList.size() - 1);
			}
		}
	}


	/**
	 * Every outgoing message starts with the sender's nickname and avatar from preferences. The
	 * callback, when given, adds or overrides keys in the same map before it is returned.
	 */
	public static Map<String, Object> getMessageAttributesToBeSet(MessageAttributes callback) {
		Map<String, Object> attributes = new HashMap<>();
		attributes.put("senderNickname", RxSPManager.getInstance().getPreferenceName().get());
		attributes.put("senderAvatar", RxSPManager.getInstance().getPreferenceAvatar().get());
		if (callback != null) {
			callback.setExtraAttributes(attributes);
		}
		return attributes;
	}


	/**
	 * Stores the fetched status with the current time in ConversationsFragment's static map, then
	 * asks the view to read it again.
	 */
	public void getOtheruuidStatusFromNetwork(final String otherUuid) {
		mView.subscribe(baseApi().getUserStatus(otherUuid)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new HttpSubscriber<Data<String>>() {
					@Override
					public void onSuccess(Data<String> model) {
						String status = model.getData();
						ConversationsFragment.userStatusMap.put(otherUuid, new UserStatusModel(status, System.currentTimeMillis()));
						mView.shouldGetOtherStatus(otherUuid);
					}

					@Override
					public void onComplete() {

					}
				}));
	}

	/**
	 * Hook for adding message-specific keys to the attribute map built by
	 * getMessageAttributesToBeSet.
	 */
	public interface MessageAttributes {
		void setExtraAttributes(Map<String, Object> attributes);
	}

}
