// Plain declarations of the channel and its callback that app/menu/BroadcastMenuHolder's kind 1 holds (library types whose identity is lost).
package channel

interface Channel

interface ChannelCallback
